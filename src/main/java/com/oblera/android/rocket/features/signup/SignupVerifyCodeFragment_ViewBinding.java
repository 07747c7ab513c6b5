/*
 * Binds SignupVerifyCodeFragment's six view fields and three click handlers to a root view, and
 * undoes it all in unbind. Each lookup uses a required-view call, which throws if the layout lacks
 * the id. Clicks are wrapped in DebouncingOnClickListener, which ignores rapid repeat clicks. The
 * three clicked views are kept in fields only so unbind can remove their listeners. The edit view
 * has a click handler but no matching fragment field.
 */
package com.oblera.android.rocket.features.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.LoadingButton;
import com.oblera.android.rocket.northstarui.components.textinput.PINCodeInputField;

public class SignupVerifyCodeFragment_ViewBinding implements Unbinder {
  private SignupVerifyCodeFragment target;

  /**
   * Submit button view, kept so unbind can clear its listener.
   */
  private View view2131296375;

  /**
   * Resend-code link view, kept so unbind can clear its listener.
   */
  private View view2131297044;

  /**
   * Edit view, kept only for removing its listener.
   */
  private View view2131296577;

  @UiThread
  public SignupVerifyCodeFragment_ViewBinding(final SignupVerifyCodeFragment target, View source) {
    this.target = target;

    View view;
    target.codeField = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'codeField'", PINCodeInputField.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a LoadingButton.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onClickSubmit'");
    target.submitButton = Utils.castView(view, R.id.button_submit, "field 'submitButton'", LoadingButton.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.errorMessageText = Utils.findRequiredViewAsType(source, R.id.input_code_error, "field 'errorMessageText'", TextView.class);
    target.headerCheckCodeText = Utils.findRequiredViewAsType(source, R.id.verify_header, "field 'headerCheckCodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signup_resend_code_link, "field 'resendCodeText' and method 'onClickResendCode'");
    target.resendCodeText = Utils.castView(view, R.id.signup_resend_code_link, "field 'resendCodeText'", TextView.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResendCode();
      }
    });
    target.resendCodeCounterText = Utils.findRequiredViewAsType(source, R.id.signup_resend_code_counter, "field 'resendCodeCounterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "method 'onEditIdentifier'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditIdentifier();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupVerifyCodeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first; the fragment calls unbind
    // once per onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to destroyed views; using any of them
    // after this throws NullPointerException.
    target.codeField = null;
    target.submitButton = null;
    target.errorMessageText = null;
    target.headerCheckCodeText = null;
    target.resendCodeText = null;
    target.resendCodeCounterText = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
  }
}
