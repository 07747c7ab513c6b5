/*
 * Finds the dialog's two buttons and message text by id inside the inflated root passed as source,
 * and stores them in the dialog's fields. It throws if any view is missing or has the wrong type.
 * The dialog keeps this object as its Unbinder and calls unbind in onDestroyView, which nulls the
 * three fields. A second unbind throws IllegalStateException.
 */
package com.oblera.android.rocket.features.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class PrimeLocationPermissionDialog_ViewBinding implements Unbinder {
  private PrimeLocationPermissionDialog target;

  @UiThread
  public PrimeLocationPermissionDialog_ViewBinding(PrimeLocationPermissionDialog target, View source) {
    this.target = target;

    target.mYesButton = Utils.findRequiredViewAsType(source, R.id.btn_enable_location, "field 'mYesButton'", Button.class);
    target.mNoButton = Utils.findRequiredViewAsType(source, R.id.btn_do_not_enable_location, "field 'mNoButton'", Button.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrimeLocationPermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYesButton = null;
    target.mNoButton = null;
    target.mTextContent = null;
  }
}
