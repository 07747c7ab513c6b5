/*
 * Screen where the user enters the verification code sent for an identifier. It forwards button
 * and keyboard actions to an injected presenter and implements the view callbacks that presenter
 * calls back with. The identifier comes from the arguments written by newInstance, or from saved
 * state after recreation, and is passed to the presenter on start and on every submit. The
 * presenter is attached in onStart and detached in onStop, so its callbacks reach this fragment
 * only while it is started. Views are bound in onCreateView, injection happens in onViewCreated,
 * and both are released in onDestroyView.
 */
package com.oblera.android.rocket.features.signup;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.features.signup.otp.PhoneOTPAgent;
import com.oblera.android.rocket.northstarui.components.LoadingButton;
import com.oblera.android.rocket.northstarui.components.textinput.PINCodeInputField;
import com.oblera.android.rocket.utils.KeyboardUtils;
import com.oblera.android.rocket.utils.SnackbarUtil;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.VerificationScreenEvent;

import javax.inject.Inject;

public class SignupVerifyCodeFragment extends BaseFragment implements SignupContract.ViewVerifyCode {

  /**
   * The identifier key is used both for the arguments bundle and for the saved instance state, so
   * onViewCreated can read either source with the same key.
   */
  private static final String BUNDLE_KEY_IDENTIFIER = "identifier";
  private static final String BUNDLE_KEY_LOGIN_MODE = "login_mode";

  @BindView(R.id.input_code) PINCodeInputField codeField;
  @BindView(R.id.button_submit) LoadingButton submitButton;
  @BindView(R.id.input_code_error) TextView errorMessageText;
  @BindView(R.id.verify_header) TextView headerCheckCodeText;
  @BindView(R.id.signup_resend_code_link) TextView resendCodeText;
  @BindView(R.id.signup_resend_code_counter) TextView resendCodeCounterText;

  @Inject SignupContract.PresenterVerifyCode presenter;
  @Inject PhoneOTPAgent phoneOTPAgent;
  @Inject SignupFlow signupFlow;
  @Inject AnalyticUtils analyticUtils;

  private Unbinder unbinder;

  /**
   * Starts empty so the field is never null even when no identifier is found; presenter.start
   * skips automatic SMS validation when the identifier is empty.
   */
  private @NonNull
  String identifier = "";

  /**
   * Values go into the arguments bundle rather than fields, so they are still there when the
   * system recreates the fragment.
   */
  public static SignupVerifyCodeFragment newInstance(@NonNull LoginMode mode,
      @NonNull String identifier) {
    SignupVerifyCodeFragment signupVerifyCodeFragment = new SignupVerifyCodeFragment();
    Bundle bundle = new Bundle();
    bundle.putString(BUNDLE_KEY_IDENTIFIER, identifier);
    bundle.putSerializable(BUNDLE_KEY_LOGIN_MODE, mode);
    signupVerifyCodeFragment.setArguments(bundle);

    return signupVerifyCodeFragment;
  }

  @OnClick(R.id.button_submit)
  void onClickSubmit() {
    // Hides a message left from an earlier attempt; the presenter shows it again through
    // showErrorInvalidCode if this attempt is rejected too.
    errorMessageText.setVisibility(View.GONE);
    presenter.submitVerificationCode(identifier, codeField.getCode());
  }

  @OnClick(R.id.signup_resend_code_link)
  void onClickResendCode() {
    presenter.resendCode();
  }

  @OnClick(R.id.edit)
  void onEditIdentifier() {
    presenter.editIdentifier();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Fails at attach time because getComponent later casts the activity to
    // SignupNavigationCallback; a host that does not implement it is rejected here instead of on
    // first injection.
    if (!(context instanceof SignupNavigationCallback)) throw new ClassCastException();
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_signup_verifycode, container, false);
    // The Unbinder is kept so onDestroyView can clear the bound view fields and click listeners.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(@NonNull View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Injection runs here, after binding, so presenter, signupFlow, analyticUtils and
    // phoneOTPAgent are null until this call.
    getComponent().inject(this);

    signupFlow.title(R.string.registration_otp_title);
    signupFlow.toolbarBackEnabled(true);

    Bundle bundle = getArguments();

    // Arguments win over saved state. If neither holds the identifier, the activity is finished,
    // but the rest of this method still runs with the empty identifier.
    if (bundle != null && bundle.containsKey(BUNDLE_KEY_IDENTIFIER)) {
      identifier = bundle.getString(BUNDLE_KEY_IDENTIFIER, "");
    } else if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_KEY_IDENTIFIER)) {
      identifier = savedInstanceState.getString(BUNDLE_KEY_IDENTIFIER, "");
    } else {
      getActivity().finish();
    }

    headerCheckCodeText.setText(getString(R.string.registration_otp_reminder_text) + " " + identifier);
    // Any editor action on the code field, such as the keyboard's done key, submits exactly like
    // the button; returning true consumes the event.
    codeField.setOnEditorActionListener((textView, actionId, event) -> {
      onClickSubmit();
      return true;
    });

    analyticUtils.sendScreenViewEvent(new VerificationScreenEvent());
  }

  @Override public void onStart() {
    super.onStart();
    // The view is attached before start because start calls view methods at once; reversing the
    // order would send those calls to the presenter's NULL_VIEW.
    presenter.setView(this);
    presenter.start(identifier);
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(BUNDLE_KEY_IDENTIFIER, identifier);
  }

  @Override public void onStop() {
    // Detaching before super.onStop clears the presenter's subscriptions and view, so countdown
    // ticks or results that arrive while stopped never touch this fragment.
    presenter.resetView();
    super.onStop();
  }

  @Override public void onDestroyView() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
    // Ends SMS listening with the view; presenter.start subscribes to the agent's code only while
    // the agent reports isListening.
    phoneOTPAgent.stopListening();
  }

  // presenter ViewVerifyCode interface
  @Override public void goScreenStartApp() {
    signupFlow.finished();
  }

  @Override public void showErrorInvalidCode() {
    errorMessageText.setVisibility(View.VISIBLE);
    errorMessageText.setText(getString(R.string.signup_error_not_valid_code));
  }

  @Override public void enableSubmit(boolean value) {
    submitButton.setEnabled(value);
  }

  @Override public void setLoading(boolean value) {
    submitButton.setLoading(value);
  }

  @Override public void goScreenUserInfo() {
    signupFlow.next(SignupUserInfoFragment.newInstance());
  }

  @Override public void goScreenPrimaryId() {
    // Uses the back action instead of pushing a new fragment, so the screen before this one in the
    // stack is shown again.
    getActivity().onBackPressed();
  }

  @Override public SignupFragmentsComponent getComponent() {
    return ((SignupNavigationCallback) getActivity()).getComponent();
  }

  @Override public void showDialogGenericError() {
    SignupUtils.showDialogError(getActivity(), getString(R.string.signup_error_generic_message));
  }

  @Override public void showDialogNetworkError() {
    SignupUtils.showDialogError(getActivity(), getString(R.string.no_internet_connection));
  }

  @Override public void enableResendCodeButton(boolean enable) {
    // The resend link and the countdown text are exclusive: exactly one of the two is visible for
    // any value of enable.
    resendCodeText.setVisibility(enable ? View.VISIBLE : View.GONE);
    resendCodeCounterText.setVisibility(enable ? View.GONE : View.VISIBLE);
  }

  @Override public void updateCounter(Long counter) {
    // counter is in seconds; formatElapsedTime renders 59 as "00:59" and 60 as "01:00".
    String remainingTime = getString(R.string.registration_otp_resend_link)
        + " "
        + DateUtils.formatElapsedTime(counter);
    resendCodeCounterText.setText(remainingTime);
  }

  @Override public void setCode(String code) {
    codeField.setCode(code);
  }

  @Override public void showAutomaticValidationEnabled() {
    // Replaces the header set in onViewCreated with the variant for a code read automatically from
    // SMS.
    headerCheckCodeText.setText(getString(R.string.registration_otp_reminder_text_2) + " " + identifier);
  }

  @Override
  public void requestFocusOnCodeField() {
    codeField.requestFocus();
    KeyboardUtils.showKeyboard(codeField);
  }

  @Override
  public void showCodeResentInfo() {
    SnackbarUtil.showSnackbar(codeField, R.string.registration_otp_resent_code_infobar);
  }
}
