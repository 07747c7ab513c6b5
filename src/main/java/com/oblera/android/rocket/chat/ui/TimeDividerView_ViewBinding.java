/*
 * Binds the timeLabel text view of TimeDividerView and clears it on unbind.
 */
package com.oblera.android.rocket.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class TimeDividerView_ViewBinding implements Unbinder {
  private TimeDividerView target;

  @UiThread
  public TimeDividerView_ViewBinding(TimeDividerView target) {
    this(target, target);
  }

  @UiThread
  public TimeDividerView_ViewBinding(TimeDividerView target, View source) {
    this.target = target;

    // Throws if the source has no view with this id, or if that view is not a TextView.
    target.timeLabel = Utils.findRequiredViewAsType(source, R.id.time_divider_label, "field 'timeLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeDividerView target = this.target;
    // Unbinding twice throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeLabel = null;
  }
}
