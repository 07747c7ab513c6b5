/*
 * Binds the progress bar and tick view fields of RocketProgressView and nulls them on unbind.
 */
package com.oblera.android.rocket.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class RocketProgressView_ViewBinding implements Unbinder {
  private RocketProgressView target;

  @UiThread
  public RocketProgressView_ViewBinding(RocketProgressView target) {
    // With one argument, the view itself is the root that is searched for its children.
    this(target, target);
  }

  @UiThread
  public RocketProgressView_ViewBinding(RocketProgressView target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Throws if either required view is missing from the source layout.
    target.mProgressViewTick = Utils.findRequiredView(source, R.id.progress_bar_tick, "field 'mProgressViewTick'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RocketProgressView target = this.target;
    // A second unbind throws IllegalStateException, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mProgressViewTick = null;
  }
}
