/*
 * Drives the verification-code screen: it tracks events, validates the code in two steps, accepts
 * terms, loads the user's display name to choose the next screen, and runs a 60-second resend
 * countdown. Every subscription goes into one CompositeDisposable that resetView clears, and
 * resetView also swaps in NULL_VIEW so late callbacks do not reach a detached view. Network work
 * runs on the io scheduler with results observed on the Android main thread, while the countdown
 * ticks on the injected scheduler. setView must be called before start.
 */
package com.oblera.android.rocket.features.signup;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.features.signup.otp.PhoneOTPAgent;
import com.oblera.android.rocket.notifications.NotificationsManager;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.utils.NullView;
import com.oblera.login.model.User;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

class SignupVerifyCodePresenter implements SignupContract.PresenterVerifyCode {

  /**
   * Countdown length in seconds, and also the first value shown before any tick arrives.
   */
  static final long RESEND_COUNTDOWN_SECONDS = 60L;
  private static final String ANONYMOUS_NAME = "anonymous";

  /**
   * Stands in whenever no real view is attached, so view is never null.
   */
  private static final SignupContract.ViewVerifyCode NULL_VIEW =
      NullView.createFor(SignupContract.ViewVerifyCode.class);

  private final AuthenticationAgent authenticationAgent;
  private final SignupAgent signupAgent;
  private final ProfileAgent profileAgent;
  private final NotificationsManager notificationsManager;
  private final SignupTracker signupTracker;
  private final PhoneOTPAgent phoneOTPAgent;
  private final Scheduler resendCodeScheduler;

  private SignupContract.ViewVerifyCode view;
  private CompositeDisposable compositeDisposable;
  /**
   * Count of resend requests in this presenter's lifetime; it is incremented on each subscription,
   * sent to the tracker and never reset.
   */
  private int resendCounter;

  @Inject SignupVerifyCodePresenter(SignupAgent signupAgent,
      ProfileAgent profileAgent,
      AuthenticationAgent authenticationAgent,
      NotificationsManager notificationsManager,
      SignupTracker signupTracker,
      PhoneOTPAgent phoneOTPAgent,
      Scheduler resendCodeScheduler) {
    this.compositeDisposable = new CompositeDisposable();
    this.view = NULL_VIEW;

    this.signupAgent = signupAgent;
    this.profileAgent = profileAgent;
    this.authenticationAgent = authenticationAgent;
    this.notificationsManager = notificationsManager;
    this.signupTracker = signupTracker;
    this.phoneOTPAgent = phoneOTPAgent;
    this.resendCodeScheduler = resendCodeScheduler;
  }

  @Override
  public void setView(SignupContract.ViewVerifyCode viewVerifyCode) {
    this.view = viewVerifyCode;
  }

  @Override public void start(@NonNull String identifier) {
    signupTracker.sendVerifyCode();
    view.enableSubmit(true);
    view.setLoading(false);
    // Automatic SMS reading runs only when the agent is listening and an identifier is known;
    // otherwise the code field gets focus for manual entry.
    if (phoneOTPAgent.isListening() && !identifier.isEmpty()) {
      view.showAutomaticValidationEnabled();
      Disposable disposable = phoneOTPAgent.getCode()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(code -> {
            Timber.d("Received automatically token from SMS");
            view.setCode(code);
            // Submits as if the user had tapped the button; receive errors are only logged, so
            // manual entry still works.
            submitVerificationCode(identifier, code);
          }, error -> {
            Timber.d("Error receiving token from SMS");
          });
      compositeDisposable.add(disposable);
    } else {
      view.requestFocusOnCodeField();
    }
    // The countdown restarts on every start, so coming back to the screen begins again from 60.
    runResendCounter();
  }

  @Override
  public void resetView() {
    compositeDisposable.clear();
    view = NULL_VIEW;
  }

  @Override public void submitVerificationCode(@NonNull String identifier, @NonNull String code) {
    signupTracker.sendVerifyCodeSubmitted();
    view.enableSubmit(false);
    view.setLoading(true);
    Single<String> displayName =
        Completable.fromAction(() -> signupAgent.validateCode(code))
            .andThen(authenticationAgent.validateCode(identifier, code))
            .doAfterSuccess(this::doRegisterPusherToken)
            .flatMap(user -> profileAgent.getUserDisplayName(user.getSubjectId())
                .onErrorReturnItem("")
                .subscribeOn(Schedulers.io()));

    Disposable disposable = displayName
        .doOnSuccess(profileAgent::saveDisplayNameLocally)
        .doOnError(throwable -> signupTracker.sendVerifyCodeFailed())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onValidateCodeSuccess, this::onValidateCodeError);

    compositeDisposable.add(disposable);
  }

  private void doRegisterPusherToken(User user) {
    notificationsManager.checkMustSendNotificationsToken();
  }

  private void onValidateCodeSuccess(@NonNull String profileName) {
    Disposable disposable = authenticationAgent.acceptTerms()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> onTermsAccepted(profileName),
            throwable -> {
              signupTracker.sendAcceptTermsFailed();
              onTermsAccepted(profileName);
            });

    compositeDisposable.add(disposable);
  }

  private void onTermsAccepted(@NonNull String profileName) {
    if (shouldShowAskUserInfo(profileName)) {
      view.goScreenUserInfo();
    } else {
      view.goScreenStartApp();
    }
  }

  private static boolean shouldShowAskUserInfo(@NonNull String profileName) {
    // "" or "Anonymous" leads to the user-info screen; "Ana" leads to the start of the app.
    return profileName.isEmpty() || profileName.equalsIgnoreCase(ANONYMOUS_NAME);
  }

  private void onValidateCodeError(Throwable throwable) {
    view.enableSubmit(true);
    view.setLoading(false);

    // An invalid code gets an inline message; network and other errors get dialogs.
    if (throwable instanceof InvalidCodeException) {
      view.showErrorInvalidCode();
    } else if (throwable instanceof NetworkErrorException) {
      view.showDialogNetworkError();
    } else {
      view.showDialogGenericError();
    }
  }

  @Override public void resendCode() {
    Disposable disposable = authenticationAgent.resendCode()
        .doOnSubscribe(subscription -> signupTracker.sendResendClicked(++resendCounter))
        .doOnError(throwable -> signupTracker.sendVerifyCodeFailed())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> view.setLoading(false))
        .subscribe(() -> {
          // A successful resend restarts the countdown, which hides the resend link again.
          runResendCounter();
          view.showCodeResentInfo();
        }, throwable -> {
          if (throwable instanceof NetworkErrorException) {
            view.showDialogNetworkError();
          } else {
            view.showDialogGenericError();
          }
        });

    compositeDisposable.add(disposable);
  }

  @Override public void editIdentifier() {
    signupTracker.sendVerifyCodeEditPrimaryId();
    view.goScreenPrimaryId();
  }

  private void runResendCounter() {
    view.enableResendCodeButton(false);
    view.updateCounter(RESEND_COUNTDOWN_SECONDS);
    // interval emits 0 to 59, so the map gives 59 down to 0. With the 60 shown above, the user
    // sees 60 through 0, one per second. take completes after the 0 tick and re-enables resend; an
    // error re-enables it too.
    Disposable disposable = Observable
        .interval(1L, TimeUnit.SECONDS, resendCodeScheduler)
        .take(RESEND_COUNTDOWN_SECONDS)
        .map(aLong -> RESEND_COUNTDOWN_SECONDS - aLong - 1)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(counter -> view.updateCounter(counter),
            throwable -> view.enableResendCodeButton(true),
            () -> view.enableResendCodeButton(true));
    compositeDisposable.add(disposable);
  }
}
