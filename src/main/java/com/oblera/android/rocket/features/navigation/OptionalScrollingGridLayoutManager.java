/*
 * GridLayoutManager with a flag that can turn off vertical scrolling. The flag starts true and is
 * combined with the superclass answer. Turning it off always blocks vertical scrolling, while
 * turning it on leaves the decision to the superclass.
 */
package com.oblera.android.rocket.features.navigation;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * A GridLayoutManager whose vertical scrolling can be turned off.
 */
public class OptionalScrollingGridLayoutManager extends GridLayoutManager {
  private boolean mScrollEnabled = true;

  public OptionalScrollingGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  @SuppressWarnings("SameParameterValue")
  public OptionalScrollingGridLayoutManager(Context context, int spanCount,
                                            int orientation, boolean reverseLayout) {
    super(context, spanCount, orientation, reverseLayout);
  }

  @SuppressWarnings("unused")
  public OptionalScrollingGridLayoutManager(Context context, AttributeSet attrs,
                                            int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Takes effect the next time canScrollVertically is queried; no relayout is triggered here.
   */
  public void setScrollEnabled(boolean flag) {
    this.mScrollEnabled = flag;
  }

  @Override
  public boolean canScrollVertically() {
    // Both must be true: with the flag true in a horizontal grid, the superclass answers false, so
    // the result stays false.
    return mScrollEnabled && super.canScrollVertically();
  }
}
