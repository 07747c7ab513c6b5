/*
 * Collects the signup identifier, either an email or a phone number, and passes every edit and
 * submit to an injected presenter, which drives the screen back through the ViewIdentity methods.
 * Injection happens in onViewCreated, the presenter is attached in onStart and detached in onStop,
 * so presenter callbacks only reach the view between those points. For phone input the fragment
 * keeps the chosen calling code, shows it as a text prefix in the input, and replaces it when a
 * country comes back from a result-returning picker activity. The code survives recreation through
 * the saved state. It also offers automatic SMS code reading and routes the RECEIVE_SMS permission
 * outcome to the presenter.
 */
package com.oblera.android.rocket.features.signup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.features.country.CountryCodeSelectionActivity;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.northstarui.components.LoadingButton;
import com.oblera.android.rocket.northstarui.components.cell.OptionsCellView;
import com.oblera.android.rocket.northstarui.components.textinput.ClearEditText;
import com.oblera.android.rocket.northstarui.components.textinput.TextInputField;
import com.oblera.android.rocket.utils.KeyboardUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.LoginScreenEvent;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SignupIdentityFragment extends BaseFragment implements SignupContract.ViewIdentity {

  /**
   * Once showMobileInput sets the key listener built from this string, only these characters can
   * be typed.
   */
  private final static String ACCEPTED_DIGITS = "0123456789";
  private static final String SIGNUP_ENTRY_POINT_PARAM = "SIGNUP_ENTRY_POINT_PARAM";
  private static final String COUNTRY_CODE_SAVED_INSTANCE_KEY = "COUNTRY_CODE_SAVED_INSTANCE_KEY";
  /**
   * Builds the selector title from calling code and country name, for example "+1" and "Canada"
   * give "+1 Canada".
   */
  private static final String COUNTRY_CODE_FORMAT = "%s %s";
  /**
   * Three spaces set the prefix apart from the typed digits; getIdentifier strips all whitespace,
   * so "+1   5551234" reaches the presenter as "+15551234".
   */
  private static final String COUNTRY_CODE_PREFIX_SPACE = "   ";
  /**
   * Tags the country-picker request so onActivityResult can tell its result apart from others.
   */
  private static final int COUNTRY_CODE_REQUEST_CODE = 1011;

  @BindView(R.id.identifier_input) ClearEditText identifierInput;
  @BindView(R.id.identifier_label) TextInputField identifierLabel;
  @BindView(R.id.button_submit) LoadingButton submitButton;
  @BindView(R.id.text_disclaimer) TextView disclaimerText;
  @BindView(R.id.ocv_mobile_country_code) OptionsCellView mobileCountryCodeField;

  @Inject SignupContract.PresenterIdentity presenter;
  @Inject SignupFlow signupFlow;
  @Inject HoustonValues houstonValues;
  @Inject AnalyticUtils analyticUtils;

  private Unbinder unbinder;
  private AlertDialog alertDialog;
  /**
   * Calling code for phone input: restored or defaulted in onViewCreated, replaced by a picker
   * result, and written out in onSaveInstanceState.
   */
  private String mobileCountryCode;

  /**
   * onStart reads the entry point stored here back from the arguments, so the fragment must be
   * created through this method.
   */
  public static SignupIdentityFragment newInstance(SignupEntryPoint entryPoint) {
    SignupIdentityFragment signupFragment = new SignupIdentityFragment();
    Bundle argsData = new Bundle();
    argsData.putSerializable(SIGNUP_ENTRY_POINT_PARAM, entryPoint);
    signupFragment.setArguments(argsData);
    return signupFragment;
  }

  /**
   * Returning true marks the keyboard action as handled, so the input's default action does not
   * also run.
   */
  @OnEditorAction(R.id.identifier_input)
  boolean onInputAction() {
    submitAction();
    return true;
  }

  @OnClick(R.id.button_submit)
  void onClickSubmit() {
    submitAction();
  }

  /**
   * Any shown error is cleared first, so an error from an earlier submit does not stay up while
   * the presenter reports the new outcome.
   */
  private void submitAction() {
      hideErrorMessages();
      presenter.submitForm(getIdentifier());
  }

  private void hideErrorMessages() {
      identifierLabel.setError(null);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Fails early when the host cannot supply the component, because getComponent casts the
    // activity to this callback.
    if (!(context instanceof SignupNavigationCallback)) {
      throw new java.lang.ClassCastException();
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_signup_identity, container, false);
    // The unbinder is kept so onDestroyView can release the bound view references.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    //dependency injection
    getComponent().inject(this);
    
    // A recreated fragment keeps the code the user picked; a fresh one starts from the default
    // resource value.
    if (savedInstanceState != null) {
      mobileCountryCode = savedInstanceState.getString(COUNTRY_CODE_SAVED_INSTANCE_KEY);
    } else {
      mobileCountryCode = getString(R.string.registration_default_country_code);
    }
    
    //setting flow settings
    signupFlow.toolbarBackEnabled(true);
    // The first watcher sends the whitespace-stripped text on every change; the second only
    // notifies the presenter after each edit, without the text.
    identifierInput.addTextChangedListener(textWatcherTrigger);
    identifierInput.addTextChangedListener(mobileCountryCodePrefixWatcher);

    mobileCountryCodeField.setOnClickListener((v) -> {
        presenter.selectCountryCode();
    });
    
    //sending analytics
    analyticUtils.sendScreenViewEvent(new LoginScreenEvent());
  }

  @Override
  public void onStart() {
    super.onStart();
    // The view is attached before start so the presenter can call back into it while starting.
    presenter.setView(this);
    SignupEntryPoint entryPoint = (SignupEntryPoint) getArguments().getSerializable(SIGNUP_ENTRY_POINT_PARAM);
    presenter.start(entryPoint, getIdentifier());
  }

  @Override
  public void onStop() {
    // Detaching stops presenter callbacks from reaching a stopped screen, and the SMS dialog is
    // dismissed and dropped so it does not outlive the stop.
    presenter.resetView();
    if (alertDialog != null) {
      alertDialog.dismiss();
      alertDialog = null;
    }
    super.onStop();
  }

  @Override public void onDestroyView() {
    // Null when onCreateView never ran; unbinding clears the bound view fields and their
    // listeners.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Read back in onViewCreated when the fragment is recreated.
    outState.putString(COUNTRY_CODE_SAVED_INSTANCE_KEY, mobileCountryCode);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A cancelled picker leaves the current code and prefix untouched, and other request codes
    // fall through the switch.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case COUNTRY_CODE_REQUEST_CODE:
          // The new code must be stored before refreshMobileCountryPrefix reads it; the presenter
          // is told last, once the input already shows the new prefix.
          mobileCountryCode = CountryCodeSelectionActivity.getCallingCodeResult(data);
          String countryName = CountryCodeSelectionActivity.getCountryNameResult(data);
          String selected = String.format(COUNTRY_CODE_FORMAT, mobileCountryCode, countryName);
          mobileCountryCodeField.setTitle(selected);
          refreshMobileCountryPrefix();
          presenter.onCountryCodeSelected(mobileCountryCode);
          break;
      }
    }
  }
  
  @Override
  public void goScreenVerifyPassword(LoginMode loginMode, String identifier) {
    signupFlow.next(SignupVerifyCodeFragment.newInstance(loginMode, identifier));
  }

  @Override
  public void showErrorMessageEmailNotValid() {
    identifierLabel.setError(getString(R.string.signup_error_not_valid_email));
  }

  @Override
  public void showErrorMessageMobileNotValid() {
    identifierLabel.setError(getString(R.string.signup_error_not_valid_mobile));
  }

  @Override
  public void showClosedSignupEmailLabel() {
    identifierLabel.setDescription(
        getString(R.string.signup_email_desc, getString(R.string.signup_marketplace_name)));
  }

  @Override
  public void showMobileInput(SignupEntryPoint entryPoint) {
    // The calling-code prefix goes into the input before the phone input type, digit key listener
    // and focus are applied.
    refreshMobileCountryPrefix();
    mobileCountryCodeField.setVisibility(View.VISIBLE);
    identifierLabel.setTitle(getString(R.string.phone_number));
    identifierInput.setInputType(InputType.TYPE_CLASS_PHONE);
    identifierInput.setHint(R.string.signup_mobile_hint_short);
    identifierInput.setKeyListener(DigitsKeyListener.getInstance(ACCEPTED_DIGITS));
    identifierInput.requestFocus();
    KeyboardUtils.showKeyboard(identifierInput);
    signupFlow.title(R.string.registration_primary_id_title_phone);
    disclaimerText.setText(R.string.registration_primary_id_exclaimer_phone);
  }

  @Override
  public void showEmailInput(SignupEntryPoint entryPoint) {
    identifierInput.requestFocus();
    KeyboardUtils.showKeyboard(identifierInput);
    signupFlow.title(R.string.registration_primary_id_title_email);
    disclaimerText.setText(R.string.registration_primary_id_exclaimer_email);
  }

  @Override
  public void enableSubmit(boolean enable) {
    submitButton.setEnabled(enable);
  }

  @Override
  public void setLoading(boolean loading) {
    submitButton.setLoading(loading);
  }

  @Override
  public void showDialogExistingAccountOnly() {
    final String title = getString(R.string.signup_dialog_title, getString(R.string.signup_marketplace_name));
    final String message =
        getString(R.string.signup_dialog_desc, getString(R.string.signup_app_name),
            getString(R.string.signup_marketplace_name));
    SignupUtils.showDialogError(getActivity(), title, message);
  }

  @Override
  public void showDialogGenericError() {
    SignupUtils.showDialogError(getActivity(), getString(R.string.signup_error_generic_message));
  }

    @Override
    public void showDialogNetworkError() {
        SignupUtils.showDialogError(getActivity(),getString(R.string.no_internet_connection));
    }

    @Override
  public void showDialogTooManyRequestsError() {
    SignupUtils.showDialogError(getActivity(),
        getString(R.string.signup_error_too_many_resends_title),
        getString(R.string.signup_error_too_many_resends_body));
  }

  @Override
  public void showCountryCodeSelector() {
    // The picked country comes back through onActivityResult under COUNTRY_CODE_REQUEST_CODE.
    startActivityForResult(CountryCodeSelectionActivity.createIntent(getActivity(), "Registration country code search"), COUNTRY_CODE_REQUEST_CODE);
  }

  private String getIdentifier() {
    // Removes every run of whitespace, including the prefix spaces, so the presenter gets a
    // compact value; an empty input yields an empty string.
    return identifierInput.getText().toString().replaceAll("\\s+", "");
  }

  private String getMobileCountryCode() {
    return mobileCountryCode;
  }

  @Override
  public SignupFragmentsComponent getComponent() {
    // onAttach has already checked that the activity implements SignupNavigationCallback.
    return ((SignupNavigationCallback)getActivity()).getComponent();
  }

  /**
   * Fires on typing and on programmatic setText, such as the prefix reset, so the presenter sees
   * every intermediate value.
   */
  private final TextWatcher textWatcherTrigger = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      presenter.onInputTextChanged(getIdentifier());
    }

    @Override public void afterTextChanged(Editable s) {}
  };

  private final TextWatcher mobileCountryCodePrefixWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override public void afterTextChanged(Editable s) {
      presenter.onMobileCountryCodeTextChanged();
    }
  };

  @Override
  public void askForAutoPhoneOTP() {
    // The dialog is kept in a field so onStop can dismiss it; both buttons call the presenter's
    // methods, not the fragment's permission methods of the same names.
    alertDialog = new AlertDialog.Builder(getActivity())
        .setMessage(R.string.registration_sms_reader_dialogue_message)
        .setPositiveButton(R.string.registration_sms_reader_dialogue_cta_2,
            (unused, positiveButton) -> presenter.onPhoneOTPAccepted())
        .setNegativeButton(R.string.registration_sms_reader_dialogue_cta_1,
            (unused, negativeButton) -> presenter.onPhoneOTPDenied())
        .show();
  }

  @Override
  public void requestPhoneOTPPermission() {
    // Runs onPhoneOTPAccepted at once when RECEIVE_SMS is already granted; otherwise it asks the
    // system and the outcome arrives in onRequestPermissionsResult.
    SignupIdentityFragmentPermissionsDispatcher.onPhoneOTPAcceptedWithPermissionCheck(this);
  }

    @Override
    public void showMobileIdentifierError() {

        SignupUtils.showDialogError(getActivity(), getString(R.string.signup_error_generic_message),
                getString(R.string.registration_primary_id_error_invalid_phone));

    }

  @Override
  public void showEmailIdentifierError() {

      SignupUtils.showDialogError(getActivity(), getString(R.string.signup_error_generic_message),
              getString(R.string.registration_primary_id_error_invalid_email));

  }

  /**
   * Package-private so the permission dispatcher can call it; it is reached only once RECEIVE_SMS
   * is granted.
   */
  @NeedsPermission({Manifest.permission.RECEIVE_SMS})
  void onPhoneOTPAccepted() {
    presenter.onPhoneOTPPermissionAccepted();
  }

  @OnPermissionDenied({Manifest.permission.RECEIVE_SMS})
  void onPhoneOTPDenied() {
    presenter.onPhoneOTPPermissionDenied();
  }

  /**
   * A permanent refusal is reported to the presenter in the same way as a one-time denial.
   */
  @OnNeverAskAgain({Manifest.permission.RECEIVE_SMS})
  void onPhoneOTPNeverAsk() {
    presenter.onPhoneOTPPermissionDenied();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the grant results to the dispatcher, which picks the accepted, denied or never-ask
    // method.
    SignupIdentityFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  private String getMobileCountryPrefix() {
    return getMobileCountryCode() + COUNTRY_CODE_PREFIX_SPACE;
  }

  @Override
  public void refreshMobileCountryPrefix() {
    final String mobileCountryPrefix = getMobileCountryPrefix();
    // The input is rewritten only when it no longer begins with the current prefix. For example,
    // after switching from "+1" to "+44", "+1   555" becomes just "+44   " and the typed digits
    // are lost, while text already starting with the prefix is left alone.
    if (!identifierInput.getText().toString().startsWith(mobileCountryPrefix)) {
      identifierInput.setText(mobileCountryPrefix);
      // Places the cursor after the prefix so typed digits follow it.
      android.text.Selection.setSelection(identifierInput.getText(), identifierInput.getText().length());
    }
  }
}
