/*
 * Gives every RecyclerView item the same spacing on its left, right and bottom edges, and sets no
 * top offset.
 */
package com.oblera.android.rocket.features.navigation.discovery.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RocketItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mNumberOfColumns;

    public RocketItemDecoration(final int space, final int numberOfColumns) {
        mSpace = space;
        mNumberOfColumns = numberOfColumns;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
            final RecyclerView.State state) {
        // With space 8, each item gets 8 on left, right and bottom and none on top, so two
        // side-by-side items end up 16 apart.
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;
    }
}
