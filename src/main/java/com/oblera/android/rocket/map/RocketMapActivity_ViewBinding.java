/*
 * Binds the activity's toolbar and done button, and sends clicks through a debouncing listener to
 * onDoneBtnClick. unbind clears those fields and the listener; a second unbind throws.
 */
package com.oblera.android.rocket.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class RocketMapActivity_ViewBinding implements Unbinder {
  private RocketMapActivity target;

  private View doneButtonView;

  @UiThread
  public RocketMapActivity_ViewBinding(RocketMapActivity target) {
    // Looks the views up in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RocketMapActivity_ViewBinding(final RocketMapActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if the layout has no done_button.
    view = Utils.findRequiredView(source, R.id.done_button, "field 'doneButton' and method 'onDoneBtnClick'");
    target.doneButton = Utils.castView(view, R.id.done_button, "field 'doneButton'", Button.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RocketMapActivity target = this.target;
    // target is cleared first, so a repeated unbind finds null and throws "Bindings already
    // cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.doneButton = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
