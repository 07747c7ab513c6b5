/*
 * ButterKnife binding for HintDialogFragment. The constructor finds the title, text, arrow and
 * icon views in source by id and writes them into the fragment's fields, and unbind clears those
 * fields. Each view is required, and unbinding twice throws IllegalStateException.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class HintDialogFragment_ViewBinding implements Unbinder {
  private HintDialogFragment target;

  @UiThread
  public HintDialogFragment_ViewBinding(HintDialogFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", AppCompatImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a second unbind hits the check above.
    this.target = null;

    target.mTitle = null;
    target.mText = null;
    target.mArrow = null;
    target.mIcon = null;
  }
}
