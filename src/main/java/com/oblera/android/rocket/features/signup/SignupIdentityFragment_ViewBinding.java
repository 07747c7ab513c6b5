/*
 * Binds the identity fragment's layout by finding each required view in the inflated root and
 * storing it in the matching fragment field. It wires the input's keyboard action to onInputAction
 * and the submit button's click to onClickSubmit. The two views that receive listeners are kept so
 * unbind can detach them. unbind clears the fields and listeners once and throws if it is called
 * again.
 */
package com.oblera.android.rocket.features.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.LoadingButton;
import com.oblera.android.rocket.northstarui.components.cell.OptionsCellView;
import com.oblera.android.rocket.northstarui.components.textinput.ClearEditText;
import com.oblera.android.rocket.northstarui.components.textinput.TextInputField;

public class SignupIdentityFragment_ViewBinding implements Unbinder {
  private SignupIdentityFragment target;

  /**
   * The input view is kept so unbind can remove its editor-action listener.
   */
  private View view2131296651;

  /**
   * The submit button is kept so unbind can remove its click listener.
   */
  private View view2131296375;

  @UiThread
  public SignupIdentityFragment_ViewBinding(final SignupIdentityFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.identifierLabel = Utils.findRequiredViewAsType(source, R.id.identifier_label, "field 'identifierLabel'", TextInputField.class);
    view = Utils.findRequiredView(source, R.id.identifier_input, "field 'identifierInput' and method 'onInputAction'");
    target.identifierInput = Utils.castView(view, R.id.identifier_input, "field 'identifierInput'", ClearEditText.class);
    view2131296651 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's return value, which is always true, tells the input the action was
        // handled.
        return target.onInputAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onClickSubmit'");
    target.submitButton = Utils.castView(view, R.id.button_submit, "field 'submitButton'", LoadingButton.class);
    view2131296375 = view;
    // The debouncing listener drops clicks that follow too closely, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.mobileCountryCodeField = Utils.findRequiredViewAsType(source, R.id.ocv_mobile_country_code, "field 'mobileCountryCodeField'", OptionsCellView.class);
    target.disclaimerText = Utils.findRequiredViewAsType(source, R.id.text_disclaimer, "field 'disclaimerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupIdentityFragment target = this.target;
    // The target is cleared first, so a second unbind fails with this message instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identifierLabel = null;
    target.identifierInput = null;
    target.submitButton = null;
    target.mobileCountryCodeField = null;
    target.disclaimerText = null;

    ((TextView) view2131296651).setOnEditorActionListener(null);
    view2131296651 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
