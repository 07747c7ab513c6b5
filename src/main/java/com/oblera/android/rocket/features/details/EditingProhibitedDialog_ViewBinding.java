/*
 * Wires the dialog's OK button so that a debounced click calls onOkBtnClick on the dialog; unbind
 * undoes this.
 */
package com.oblera.android.rocket.features.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class EditingProhibitedDialog_ViewBinding implements Unbinder {
  private EditingProhibitedDialog target;

  private View view2131296902;

  @UiThread
  public EditingProhibitedDialog_ViewBinding(final EditingProhibitedDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no ok_btn; the quoted text is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onOkBtnClick'");
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's reference to the dialog, and the button
    // reference is cleared as well.
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
  }
}
