/*
 * Declares the view and presenter contracts for the onboarding, identity, code verification,
 * disclaimer and user-info screens. Every view extends ViewActivity and so can reach the shared
 * SignupFragmentsComponent. Each presenter is typed through Presenter to its matching view.
 * Presenters take user events through start, tap, submit and change methods. View methods cover
 * showing errors and dialogs, toggling submit and loading state, and moving to the next screen.
 */
package com.oblera.android.rocket.features.signup;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.mvp.Presenter;

class SignupContract {

  /**
   * Base of every view, so screens can ask the hosting activity for its SignupFragmentsComponent,
   * which SignupActivity returns.
   */
  interface ViewActivity {
    SignupFragmentsComponent getComponent();
  }

  interface ViewOnboarding extends ViewActivity {

    void close();

    void showIdentity();

    void showDisclaimer();

    void showWebUrl(String url);

  }

  interface PresenterOnboarding extends Presenter<ViewOnboarding> {

    void start(SignupEntryPoint signupEntryPoint, boolean cameFromEditAd);

    boolean isMobileSignup();

    void tapClose();

    void tapAction();

    void tapTermsConditions();

    void tapPrivacy();

  }

  /**
   * Email and mobile each get their own input, validation-error and identifier-error method.
   */
  interface ViewIdentity extends ViewActivity {

    void showEmailInput(SignupEntryPoint signupEntryPoint);

    void showMobileInput(SignupEntryPoint signupEntryPoint);

    void showErrorMessageEmailNotValid();

    void showErrorMessageMobileNotValid();

    void showDialogExistingAccountOnly();

    void showEmailIdentifierError();

    void showMobileIdentifierError();

    /**
     * Carries the LoginMode and the identifier to the next screen.
     */
    void goScreenVerifyPassword(LoginMode mode, String identifier);

    void enableSubmit(boolean enabled);

    void setLoading(boolean isLoading);

    void showDialogTooManyRequestsError();

    void showDialogNetworkError();

    void showDialogGenericError();

    void showClosedSignupEmailLabel();

    void requestPhoneOTPPermission();

    void askForAutoPhoneOTP();

    void refreshMobileCountryPrefix();

    void showCountryCodeSelector();

  }

  interface PresenterIdentity extends Presenter<ViewIdentity> {

    /**
     * Interface constant, so it is implicitly public static final and visible to every
     * implementation.
     */
    int MOBILE_MININUM_LENGTH = 1;

    void start(SignupEntryPoint signupEntryPoint, String marketplaceUserEmail);

    void submitForm(String identifier);

    void onInputTextChanged(String mobileOrEmail);

    void onPhoneOTPAccepted();

    void onPhoneOTPDenied();

    void onPhoneOTPPermissionDenied();

    void onPhoneOTPPermissionAccepted();

    void onMobileCountryCodeTextChanged();

    void selectCountryCode();

    void onCountryCodeSelected(String mobileOrEmail);

  }

  interface ViewVerifyCode extends ViewActivity {

    void requestFocusOnCodeField();

    void setCode(String phoneOtpCode);

    void enableSubmit(boolean enabled);

    void showCodeResentInfo();

    void showErrorInvalidCode();

    void showDialogNetworkError();

    void showDialogGenericError();

    void showAutomaticValidationEnabled();

    /**
     * Three exits from code verification: user info, primary id or straight into the app.
     */
    void goScreenUserInfo();

    void goScreenPrimaryId();

    void goScreenStartApp();

    void enableResendCodeButton(boolean enable);

    /**
     * The counter value is boxed, so null can be passed.
     */
    void updateCounter(Long value);

    void setLoading(boolean isLoading);
  }

  interface PresenterVerifyCode extends Presenter<ViewVerifyCode> {
    /**
     * The identifier must not be null.
     */
    void start(@NonNull String identifier);

    void submitVerificationCode(String identifier, String code);

    void editIdentifier();

    void resendCode();
  }

  interface ViewDisclaimer extends ViewActivity {
    void enableSubmit(boolean enableSubmit);

    void showWebUrl(String url);

    void showIdentity();

    boolean isPrivacyChecked();

    boolean isTermsConditionsChecked();
  }

  interface PresenterDisclaimer extends Presenter<ViewDisclaimer> {
    void start();

    void tapPrivacy();

    void tapTermsConditions();

    void validateSelection();

    void submit();
  }

  /**
   * Signup can end here by going straight to the app, or the view reports a generic or
   * invalid-name error.
   */
  interface ViewUserInfo extends ViewActivity {
    void goScreenStartApp();

    void enableSubmit(boolean enabled);

    void setLoading(boolean isLoading);

    void showDialogGenericError();

    void showDialogInvalidNameError();
  }

  interface PresenterUserInfo extends Presenter<ViewUserInfo> {
    void start();

    void validateName(String name);

    void submitName(String userName);
  }
}
