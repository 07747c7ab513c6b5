/*
 * Drives the profile settings screen. It loads the profile and runs logout off the main thread,
 * then reports results to the attached View on the main thread. The view starts as a placeholder
 * from NullView and is swapped by setView and resetView, so callbacks that arrive after detach go
 * to the placeholder. resetView also clears every subscription added by start and
 * tapLogoutConfirmationConfirmed.
 */
package com.oblera.android.rocket.features.profile.settings;

import com.oblera.android.rocket.features.navigation.profile.LogoutUseCase;
import com.oblera.android.rocket.mvp.Presenter;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.utils.NullView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

class ProfileSettingsPresenter implements Presenter<ProfileSettingsPresenter.View> {

  private static final ProfileSettingsPresenter.View NULL_VIEW =
      NullView.createFor(ProfileSettingsPresenter.View.class);

  interface View {
    void showProfile(Profile profile);

    void showLoadProfileError();

    void showLogoutConfirmation();

    void restartApp();

    void showLogoutError();

    void showPreferences();
  }

  private final ProfileAgent profileAgent;
  private final LogoutUseCase logoutUseCase;

  /**
   * Starts as NULL_VIEW and is set back to it by resetView, so callbacks between detach and
   * reattach need no null checks.
   */
  private ProfileSettingsPresenter.View view;
  private final CompositeDisposable compositeDisposable;

  @Inject ProfileSettingsPresenter(ProfileAgent profileAgent, LogoutUseCase logoutUseCase) {
    compositeDisposable = new CompositeDisposable();
    view = NULL_VIEW;
    this.profileAgent = profileAgent;
    this.logoutUseCase = logoutUseCase;
  }

  @Override public void setView(ProfileSettingsPresenter.View view) {
    this.view = view;
  }

  @Override public void resetView() {
    this.view = NULL_VIEW;
    // clear, unlike dispose, leaves the container usable, so start can add new subscriptions after
    // the next setView.
    compositeDisposable.clear();
  }

  /**
   * Each call adds a fresh subscription. On failure the view is told to show its error state,
   * which the activity renders as an empty profile.
   */
  public void start() {
    Disposable disposable = profileAgent.getProfile()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(profile -> view.showProfile(profile),
            throwable -> view.showLoadProfileError()
        );
    compositeDisposable.add(disposable);
  }

  public void tapPreferencesOption() {
    view.showPreferences();
  }

  public void tapLogoutOption() {
    view.showLogoutConfirmation();
  }

  /**
   * Success restarts the app, and any error shows the logout error. If resetView runs first, the
   * subscription is disposed and neither callback reaches the view.
   */
  public void tapLogoutConfirmationConfirmed() {
    Disposable disposable = logoutUseCase.logout()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> view.restartApp(),
            throwable -> view.showLogoutError()
        );
    compositeDisposable.add(disposable);
  }

  /**
   * Nothing to undo here, because the dialog button dismisses the dialog on its own.
   */
  public void tapLogoutConfirmationCancelled() {
    // nothing on this case
  }
}
