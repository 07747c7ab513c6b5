/*
 * Extends ViewPager with one flag. When the flag is off, both touch hooks return false without
 * calling the ViewPager versions, so the pager neither takes touches from its children nor drags
 * on its own.
 */
package com.oblera.android.rocket.features.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping between pages can be turned off.
 */
public class OptionalScrollingViewPager extends ViewPager {

    private boolean mScrollingEnabled = true;

    public OptionalScrollingViewPager(Context context) {
        super(context);
    }

    public OptionalScrollingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit matters: when scrolling is disabled the super call is never reached,
        // so ViewPager never starts tracking a drag.
        return mScrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollingEnabled && super.onTouchEvent(ev);
    }
}
