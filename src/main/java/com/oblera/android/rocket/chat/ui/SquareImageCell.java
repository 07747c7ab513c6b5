/*
 * An image view that measures itself as a square by passing the width spec for both dimensions.
 */
package com.oblera.android.rocket.chat.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageCell extends AppCompatImageView {
    public SquareImageCell(Context context) {
        super(context);
    }

    public SquareImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Height follows width whatever height the parent requests, so a cell in a grid column is as
     * tall as it is wide.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); // width used for both sides to keep the cell square
    }
}
