/*
 * Item decoration that adds a fixed left offset before every item except the first, giving equal
 * gaps between RecyclerView items.
 */
package com.oblera.domain.messaging.ui.integration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a horizontal gap (in pixels) between the input-action chips.
 */
public class IntegrationActionItemDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public IntegrationActionItemDecoration(int gap) {
        this.gap = gap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset. A view no longer in the adapter reports NO_POSITION (-1) and
        // also gets none.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = gap;
        }
    }
}
