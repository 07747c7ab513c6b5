/*
 * Runs the name-entry step of signup: start reports the screen and leaves submit disabled,
 * validateName enables submit only for names SignupAgent accepts, and submitName sends the name to
 * ProfileAgent off the main thread. On success the view moves to the start-app screen, and on
 * failure handleError re-enables submit and picks a dialog by exception type. Pending updates are
 * tracked in one CompositeDisposable, which resetView clears when it swaps in the placeholder
 * view.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.profile.UpdateProfileException;
import com.oblera.android.rocket.utils.NullView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

class SignupUserInfoPresenter implements SignupContract.PresenterUserInfo {
  private final static SignupContract.ViewUserInfo NULL_VIEW = NullView.createFor(SignupContract.ViewUserInfo.class);
  private final SignupAgent signupAgent;
  private final ProfileAgent profileAgent;
  private final SignupTracker signupTracker;

  /**
   * resetView uses clear rather than dispose, which keeps this container usable, so submitName
   * works again after a new setView.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  private SignupContract.ViewUserInfo view = NULL_VIEW;

  @Inject SignupUserInfoPresenter(SignupAgent signupAgent, ProfileAgent profileAgent, SignupTracker signupTracker) {
    this.signupAgent = signupAgent;
    this.profileAgent = profileAgent;
    this.signupTracker = signupTracker;
  }

  @Override public void setView(SignupContract.ViewUserInfo view) {
    this.view = view;
  }

  @Override public void start() {
    signupTracker.sendUserInfo();

    view.enableSubmit(false);
    view.setLoading(false);
  }

  @Override public void resetView() {
    this.view = NULL_VIEW;
    // Clearing disposes any running update, so neither callback fires against a detached view.
    this.compositeDisposable.clear();
  }

  @Override public void validateName(String name) {
    view.enableSubmit(signupAgent.isUserInfoValid(name));
  }

  @Override public void submitName(String name) {
    signupTracker.sendUserInfoSubmitted();

    view.enableSubmit(false);
    view.setLoading(true);

    // The update runs on the io scheduler and its result is delivered on the Android main thread,
    // so the view calls in both callbacks happen on the UI thread.
    Disposable disposable = profileAgent.updateUserName(name)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> view.goScreenStartApp(), this::handleError);

    compositeDisposable.add(disposable);
  }

  /**
   * Restores the form so the user can retry. For example, an UpdateProfileException from
   * updateUserName shows the invalid-name dialog, and any other throwable shows the generic
   * dialog.
   */
  private void handleError(Throwable throwable) {
    Timber.e(throwable, "SignupUserInfoPresenter submitName");

    view.setLoading(false);
    view.enableSubmit(true);

    if (throwable instanceof UpdateProfileException) {
      view.showDialogInvalidNameError();
    } else {
      view.showDialogGenericError();
    }
  }
}
