/*
 * Draws a divider drawable after each visible child of a RecyclerView and reserves space for it.
 * The constructor reads the theme's listDivider drawable and an inset from resources. onDraw uses
 * the stored orientation to pick the vertical or horizontal drawing path. getItemOffsets pushes
 * each item apart by the drawable's intrinsic size along the same axis. The constructor sets the
 * orientation, so both callbacks can rely on it.
 */
package com.oblera.domain.messaging.ui.base.view.decorators;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.oblera.domain.messaging.ui.R;

public class DividerItemDecorator extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = LinearLayout.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayout.VERTICAL;

    /**
     * A single-entry attribute array, so obtainStyledAttributes returns the theme's listDivider at
     * index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;

    private int mOrientation;

    /**
     * Inset in pixels, from mc_normal_gap. It is applied at both ends of each divider across the
     * list axis, not along it.
     */
    private int padding;

    /**
     * Default divider will be used
     */
    public DividerItemDecorator(@NonNull Context context, int orientation) {
        final TypedArray viewAttrs = context.obtainStyledAttributes(ATTRS);

        mDivider = viewAttrs.getDrawable(0);

        // The TypedArray must be recycled once read. The drawable has already been taken out of
        // it, so it stays usable.
        viewAttrs.recycle();
        setOrientation(orientation);

        Resources res = context.getResources();
        // getDimension returns a float in pixels, and the cast truncates it: 16.5 becomes 16.
        padding = (int) res.getDimension(R.dimen.mc_normal_gap);
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayout constants are accepted, so the else branches in onDraw and
        // getItemOffsets always mean horizontal.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // The divider spans the list width minus the parent padding and the inset on each side.
        // With width 1080, no padding and an inset of 48, it runs from 48 to 1032.
        final int left = parent.getPaddingLeft() + padding;
        final int right = parent.getWidth() - parent.getPaddingRight() - padding;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Starts just past the child's bottom margin, inside the strip that getItemOffsets
            // reserved below each item.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop() + padding;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - padding;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Starts just past the child's right margin, inside the strip that getItemOffsets
            // reserved to the right of each item.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Only the bottom edge (vertical) or the right edge (horizontal) gets space, equal to the
        // divider's intrinsic size, so the first item has nothing above or before it.
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
