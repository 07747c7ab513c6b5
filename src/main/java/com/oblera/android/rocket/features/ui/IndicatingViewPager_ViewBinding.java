/*
 * Fills the two view fields of IndicatingViewPager by id lookup in a source view and clears them
 * again. The lookup throws if either view is missing or has the wrong type, and the quoted string
 * names the field in that error. The one-argument constructor searches the target view itself.
 * unbind nulls both fields and may be called only once.
 */
package com.oblera.android.rocket.features.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class IndicatingViewPager_ViewBinding implements Unbinder {
  private IndicatingViewPager target;

  @UiThread
  public IndicatingViewPager_ViewBinding(IndicatingViewPager target) {
    this(target, target);
  }

  @UiThread
  public IndicatingViewPager_ViewBinding(IndicatingViewPager target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", OptionalScrollingViewPager.class);
    target.mDotsLayout = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'mDotsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndicatingViewPager target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDotsLayout = null;
  }
}
