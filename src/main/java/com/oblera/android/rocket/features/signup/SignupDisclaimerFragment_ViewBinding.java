/*
 * Connects the disclaimer fragment's @BindView fields to views in its inflated layout, then clears
 * them again. The constructor runs through ButterKnife.bind in onCreateView, and unbind runs from
 * onDestroyView; unbind must follow construction exactly once.
 */
package com.oblera.android.rocket.features.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.LoadingButton;

public class SignupDisclaimerFragment_ViewBinding implements Unbinder {
  private SignupDisclaimerFragment target;

  @UiThread
  public SignupDisclaimerFragment_ViewBinding(SignupDisclaimerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout lacking any of these five views fails at bind time.
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'submitButton'", LoadingButton.class);
    target.privacyCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_privacy, "field 'privacyCheckbox'", CheckBox.class);
    target.termsCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_terms, "field 'termsCheckbox'", CheckBox.class);
    target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'privacyTextView'", TextView.class);
    target.termsTextView = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'termsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupDisclaimerFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding views from a layout that has been destroyed.
    target.submitButton = null;
    target.privacyCheckbox = null;
    target.termsCheckbox = null;
    target.privacyTextView = null;
    target.termsTextView = null;
  }
}
