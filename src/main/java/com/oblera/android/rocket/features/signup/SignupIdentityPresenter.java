/*
 * Drives the identity step of signup. It picks mobile or email input from HoustonValues and
 * enables submit once text is entered. It then validates the submitted identifier and sends a
 * verification code before moving the view to the verification screen. On mobile it may first ask
 * the view to offer automatic SMS code reading, and each answer to that offer or to the SMS
 * permission still ends in sending the code. Under closed signup, an email is first checked
 * against the marketplace for an existing user and saved, and then the code is sent. setView
 * attaches a view and resetView detaches it, disposing pending requests and restoring the global
 * RxJava error handler.
 */
package com.oblera.android.rocket.features.signup;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.oblera.android.rocket.features.signup.otp.PhoneOTPAgent;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.utils.NullView;
import com.oblera.android.rocket.utils.StringUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

class SignupIdentityPresenter implements SignupContract.PresenterIdentity {

    /**
     * Placeholder held whenever no real view is attached; every callback reads the view field at
     * call time, so calls after resetView reach this object instead of the detached fragment.
     */
    private static final SignupContract.ViewIdentity NULL_VIEW =
        NullView.createFor(SignupContract.ViewIdentity.class);

    private final SignupAgent signupAgent;
    private final PhoneOTPAgent phoneOTPAgent;
    private final HoustonValues houstonValues;
    private final AuthenticationAgent authenticationAgent;
    private final SignupTracker signupTracker;
    private final SharedPreferences sharedPreferences;

    /**
     * Holds every in-flight code request; resetView clears it so results stop arriving once the
     * screen is detached.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Global RxJava error handler found at setView and put back by resetView. setView and
     * resetView must alternate, because a second setView would save this presenter's own logging
     * handler here.
     */
    private Consumer<? super Throwable> oldErrorHandler;

    /**
     * Set by submitForm and read by validation, the code request and the preference writes. It
     * must be set before any of them run, including the steps started from the OTP callbacks.
     */
    private String identifier;
    private SignupContract.ViewIdentity view = SignupIdentityPresenter.NULL_VIEW;
    /**
     * Makes the identifier-entered event fire once per presenter instance; resetView does not
     * clear it.
     */
    private boolean eventRegistrationIdEnteredFired = false;

    @Inject
    SignupIdentityPresenter(SignupAgent signupAgent, PhoneOTPAgent phoneOTPAgent,
                            HoustonValues houstonValues, AuthenticationAgent authenticationAgent,
                            SignupTracker signupTracker, SharedPreferences sharedPreferences) {
        this.signupAgent = signupAgent;
        this.phoneOTPAgent = phoneOTPAgent;
        this.houstonValues = houstonValues;
        this.authenticationAgent = authenticationAgent;
        this.signupTracker = signupTracker;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void setView(@NonNull SignupContract.ViewIdentity view) {
        this.view = view;
        // Errors RxJava cannot hand to a subscriber, such as those raised after disposal, go to
        // the global handler; while this view is attached they are only logged.
        oldErrorHandler = RxJavaPlugins.getErrorHandler();
        RxJavaPlugins.setErrorHandler(e -> Timber.e(e, "SignupIdentityPresenter ErrorHandler"));
    }

    @Override
    public void resetView() {
        compositeDisposable.clear();
        RxJavaPlugins.setErrorHandler(oldErrorHandler);
        view = SignupIdentityPresenter.NULL_VIEW;
    }

    @Override
    public void start(SignupEntryPoint entryPoint, String identifierText) {
        signupTracker.sendPrimaryId();

        if (isMobileSignup()) {
            view.showMobileInput(entryPoint);
        } else {
            view.showEmailInput(entryPoint);
            // The helper also rechecks the mode, so the closed-signup label can only appear on the
            // email input.
            showClosedSignupLabel();
        }
        // Loading is always cleared here, and submit follows any prefilled text; for example, an
        // empty string leaves submit disabled.
        view.setLoading(false);
        view.enableSubmit(shouldEnableSubmit(identifierText));
    }

    @Override
    public void onInputTextChanged(@NonNull String identifierText) {
        // Tracking
        if (!eventRegistrationIdEnteredFired) {
            signupTracker.sendPrimaryIdEntered();
            eventRegistrationIdEnteredFired = true;
        }
        // Logic
        view.enableSubmit(shouldEnableSubmit(identifierText));
    }

    private boolean shouldEnableSubmit(@NonNull String identifierText) {
        // Empty text always yields false through the length check, whatever isNullOrEmpty returns.
        return !StringUtils.isNullOrEmpty(identifierText) && identifierText.length() >= 1;
    }

    @Override
    public void submitForm(String identifier) {
        // The field is overwritten before the emptiness check, so an empty submission still
        // replaces the earlier identifier before the exception is thrown.
        this.identifier = identifier;
        if (identifier.isEmpty()) {
            // An empty identifier is a caller error, since shouldEnableSubmit keeps submit
            // disabled until text exists.
            throw new IllegalStateException("Identifier shouldn't be null when calling " +
                                                    "submitForm()");
        }

        signupTracker.sendPrimaryIdSubmitted();
        submit();
    }

    private void showClosedSignupLabel() {
        if (houstonValues.isClosedSignup() && !isMobileSignup()) {
            view.showClosedSignupEmailLabel();
        }
    }

    @Override
    public void onPhoneOTPAccepted() {
        signupTracker.sendAutoReadOTPAccepted();
        // Accepting auto-read only asks for SMS permission; the code is sent later from
        // onPhoneOTPPermissionAccepted or onPhoneOTPPermissionDenied.
        view.requestPhoneOTPPermission();
        signupTracker.sendSmsPermissionDialog();
    }

    @Override
    public void onPhoneOTPDenied() {
        signupTracker.sendAutoReadOTPDeclined();
        checkAndSendValidationCode(LoginMode.MOBILE);
    }

    @Override
    public void onPhoneOTPPermissionAccepted() {
        signupTracker.sendSmsPermissionDialogAccepted();
        // Listening starts before the request is made, so the listener is active by the time the
        // code goes out.
        phoneOTPAgent.startListening();
        checkAndSendValidationCode(LoginMode.MOBILE);
    }

    @Override
    public void onPhoneOTPPermissionDenied() {
        signupTracker.sendSmsPermissionDialogDeclined();
        checkAndSendValidationCode(LoginMode.MOBILE);
    }

    @Override
    public void selectCountryCode() {
        signupTracker.sendCountryCodeSelector();
        view.showCountryCodeSelector();
    }

    @Override
    public void onCountryCodeSelected(String selectedCountryCode) {
        // Only tracked here; the prefix refresh happens in onMobileCountryCodeTextChanged.
        signupTracker.sendCountryCodeSelected(selectedCountryCode);
    }

    @Override
    public void onMobileCountryCodeTextChanged() {
        if (isMobileSignup()) {
            view.refreshMobileCountryPrefix();
        }
    }

    private void submit() {
        if (isMobileSignup()) {
            submitMobileLogin();
        } else {
            submitEmailLogin();
        }
    }

    private void submitEmailLogin() {
        if (signupAgent.validateEmail(identifier)) {
            checkAndSendValidationCode(LoginMode.EMAIL);
        } else {
            signupTracker.sendPrimaryIdFailed();
            view.showErrorMessageEmailNotValid();
        }
    }

    private void submitMobileLogin() {
        if (signupAgent.validateMobile(identifier)) {
            // When auto-read is available no code is sent yet; the view's answer returns through
            // onPhoneOTPAccepted or onPhoneOTPDenied.
            if (phoneOTPAgent.isAvailable()) {
                signupTracker.sendAutoReadOTP();
                view.askForAutoPhoneOTP();
            } else {
                checkAndSendValidationCode(LoginMode.MOBILE);
            }
        } else {
            signupTracker.sendPrimaryIdFailed();
            view.showErrorMessageMobileNotValid();
        }
    }

    private void checkAndSendValidationCode(final LoginMode mode) {
        // Submit stays disabled and loading stays shown for the whole request, until navigation or
        // handleSendCodeError re-enables submit.
        view.enableSubmit(false);
        view.setLoading(true);
        // The marketplace check applies only to email; mobile always goes straight to sendCode.
        if (houstonValues.isClosedSignup() && mode == LoginMode.EMAIL) {
            // Steps run in order and stop at the first error. A missing user becomes
            // ClosedMarketplaceException, tracked with the true flag; otherwise the email is saved
            // and then the code is sent. Unlike sendCode, the email is stored before the request,
            // so it stays saved even if sending fails.
            Disposable subscription = signupAgent
                .checkIfUserExistsInMarketplace(
                    houstonValues.getUserEmailInMarketplaceServiceUrl(), identifier)
                .flatMapCompletable(exists -> (exists) ?
                    Completable.complete() :
                    Completable.error(new ClosedMarketplaceException())
                        .doOnError(e -> signupTracker.sendPrimaryIdFailed(true)))
                .andThen(registerEmail())
                .andThen(authenticationAgent.sendCode(mode, identifier)
                             .doOnError(throwable -> signupTracker.sendPrimaryIdFailed()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                        // Loading is not cleared on success, because the view moves on to the
                        // verification screen.
                        view.enableSubmit(true);
                        view.goScreenVerifyPassword(mode, identifier);
                    },
                    throwable -> handleSendCodeError(throwable));
            compositeDisposable.add(subscription);
        } else {
            sendCode(mode);
        }
    }

    private Completable registerEmail() {
        // Stored under the key "email". apply writes to disk asynchronously, so only errors thrown
        // while editing reach doOnError.
        return Completable.fromAction(
            () -> sharedPreferences.edit().putString("email", identifier).apply())
                   .doOnError(throwable -> Timber.e("Error saving email identifier"));
    }

    private Completable registerPhoneNumber() {
        return Completable.fromAction(
            () -> sharedPreferences.edit().putString("user_phone", identifier).apply())
                   .doOnError(throwable -> Timber.e("Error saving phone number identifier"));
    }

    private Completable registerIdentifier() {
        // Deferred so the mobile or email choice is made at subscription, after the code has been
        // sent, rather than when the chain is built.
        return Completable.defer(() -> {
            if (isMobileSignup()) {
                return registerPhoneNumber();
            }
            return registerEmail();
        });
    }

    private void sendCode(final LoginMode mode) {
        // The code request runs on the io scheduler. registerIdentifier follows observeOn, so the
        // identifier is saved on the main thread and only after the request succeeds; a failed
        // request saves nothing.
        Disposable subscription =
            authenticationAgent.sendCode(mode, identifier)
                .doOnError(throwable -> signupTracker.sendPrimaryIdFailed())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(registerIdentifier())
                .subscribe(() -> {
                        view.enableSubmit(true);
                        view.goScreenVerifyPassword(mode, identifier);
                    },
                    throwable -> handleSendCodeError(throwable));
        compositeDisposable.add(subscription);
    }

    private void handleSendCodeError(Throwable throwable) {
        // The form is reset before any dialog, so every error leaves the user able to retry.
        view.enableSubmit(true);
        view.setLoading(false);
        // Types are checked in this order, and anything unmatched gets the generic dialog.
        if (throwable instanceof ClosedMarketplaceException) {
            view.showDialogExistingAccountOnly();
        } else if (throwable instanceof TooManyRequestsException) {
            view.showDialogTooManyRequestsError();
        } else if (throwable instanceof NetworkErrorException || throwable instanceof IOException) {
            // IOException: the marketplace check of closed sign-up did not reach the server.
            view.showDialogNetworkError();
        } else if (throwable instanceof InvalidOrEmptyIdentifierException) {
            // The field message follows the current signup mode, read again now, not the mode
            // passed to the failed request.
            if (isMobileSignup()) {
                view.showMobileIdentifierError();
            } else {
                view.showEmailIdentifierError();
            }
        } else {
            view.showDialogGenericError();
        }
    }

    private boolean isMobileSignup() {
        // Read on each call rather than cached.
        return houstonValues.loginWithMobile();
    }

    /**
     * Marker used only to route the closed-signup rejection to showDialogExistingAccountOnly.
     */
    private static class ClosedMarketplaceException extends Exception {

        @Override
        public synchronized Throwable fillInStackTrace() {
            // Performance optimisation: we don't need the stacktrace
            return this;
        }
    }
}
