/*
 * Runs the start sequence for SplashActivity. setView waits for the first value of the remote
 * config sync for at most five seconds, treating an error or a timeout as false. It then applies
 * the version gate on the main thread, whatever that value was. The gate shows a forced update, or
 * a recommended update at most once a day, or goes on to first-open tracking and then to either
 * the preferences screen or the next screen. The view's callbacks come back in through
 * onUpdateClicked, onRecommendedUpdateDeclined and onUserPreferencesClosed, and resetView cancels
 * the wait and swaps the view for NULL_VIEW.
 */
package com.oblera.android.rocket.features.splash;

import android.content.SharedPreferences;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.messaging.MessagingLibrary;
import com.oblera.android.rocket.mvp.Presenter;
import com.oblera.android.rocket.utils.NullView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * {@link SplashActivity} presenter: waits for the first remote config sync, applies the version
 * gate, tracks the first open and then tells the view where to go.
 */
public class SplashPresenter implements Presenter<SplashPresenter.View> {

    /**
     * Stands in for the view before setView and after resetView, so the view field is never null.
     */
    private static final View NULL_VIEW = NullView.createFor(View.class);

    /**
     * Past this wait the start goes on with the locally saved config values.
     */
    static final long HOUSTON_SYNC_TIMEOUT_SECONDS = 5;
    /**
     * The recommended update dialog is shown at most once in this interval.
     */
    static final long RECOMMENDED_UPDATE_DIALOG_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final int currentVersion;
    private final String packageName;
    private final HoustonValues houstonValues;
    private final Observable<Boolean> houstonSyncObservable;
    private final AuthenticationAgent authenticationAgent;
    private final SharedPreferences sharedPreferences;
    private final TrackFirstOpenUseCase trackFirstOpenUseCase;
    private final ShowUserPreferencesUseCase showUserPreferencesUseCase;
    private final MessagingLibrary messagingLibrary;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private View view = NULL_VIEW;

    @Inject
    public SplashPresenter(int currentVersion,
                           String packageName,
                           HoustonValues houstonValues,
                           @Named("houstonSyncObservable") Observable<Boolean> houstonSyncObservable,
                           AuthenticationAgent authenticationAgent,
                           SharedPreferences sharedPreferences,
                           TrackFirstOpenUseCase trackFirstOpenUseCase,
                           ShowUserPreferencesUseCase showUserPreferencesUseCase,
                           MessagingLibrary messagingLibrary) {
        this.currentVersion = currentVersion;
        this.packageName = packageName;
        this.houstonValues = houstonValues;
        this.houstonSyncObservable = houstonSyncObservable;
        this.authenticationAgent = authenticationAgent;
        this.sharedPreferences = sharedPreferences;
        this.trackFirstOpenUseCase = trackFirstOpenUseCase;
        this.showUserPreferencesUseCase = showUserPreferencesUseCase;
        this.messagingLibrary = messagingLibrary;
    }

    @Override
    public void setView(View view) {
        // Each call adds another sync subscription, so calling setView twice without resetView
        // runs the version gate twice.
        this.view = view;
        if (authenticationAgent.isUserAuthenticated()) {
            messagingLibrary.login();
        }
        // A failed start (false) or no answer in time both go on with the local values.
        compositeDisposable.add(houstonSyncObservable
                .take(1)
                .timeout(HOUSTON_SYNC_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturnItem(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(synced -> checkAppVersion()));
    }

    @Override
    public void resetView() {
        // clear() rather than dispose() keeps the container usable for a later setView.
        compositeDisposable.clear();
        view = NULL_VIEW;
    }

    private void checkAppVersion() {
        // Example with required 42 and recommended 45: version 40 gets the forced dialog, 43 gets
        // the recommended one if it is due, and 45 goes straight on.
        if (currentVersion < Constants.appVersionRequired) {
            view.showForcedUpdateDialog();
        } else if (currentVersion < Constants.appVersionRecommended && isRecommendedUpdateDialogDue()) {
            // The time is saved before the dialog shows, so the dialog counts as shown even if the
            // user never answers.
            sharedPreferences.edit()
                    .putLong(Constants.KEY_LAST_TIME_UPDATE_RECOMMENDED_DIALOG_SHOWN, System.currentTimeMillis())
                    .apply();
            view.showRecommendedUpdateDialog();
        } else {
            continueStart();
        }
    }

    private boolean isRecommendedUpdateDialogDue() {
        // With no saved time, the default of 0 makes the first check due.
        long lastShown = sharedPreferences.getLong(Constants.KEY_LAST_TIME_UPDATE_RECOMMENDED_DIALOG_SHOWN, 0);
        // Example: last shown 23 hours ago gives 23 h < 24 h, so the dialog is not due and the
        // start continues without it.
        return System.currentTimeMillis() - lastShown >= RECOMMENDED_UPDATE_DIALOG_INTERVAL_MILLIS;
    }

    private void continueStart() {
        // Runs on every path into the app, including after the recommended update is declined, but
        // not after a forced update.
        trackFirstOpenUseCase.appOpened();
        // When the flag is off, the use case is not consulted at all.
        if (Constants.USER_PREFERENCES_CATEGORIES_ENABLED && showUserPreferencesUseCase.shouldShowUserPreferences()) {
            view.showUserPreferences();
        } else {
            view.showNextScreen();
        }
    }

    public void onUpdateClicked() {
        view.openStore(houstonValues.getUpdateStoreUrl(packageName), houstonValues.getUpdateWebUrl(packageName));
    }

    public void onRecommendedUpdateDeclined() {
        continueStart();
    }

    public void onUserPreferencesClosed() {
        view.showNextScreen();
    }

    interface View {
        void showForcedUpdateDialog();

        void showRecommendedUpdateDialog();

        void openStore(String storeUrl, String webUrl);

        void showUserPreferences();

        void showNextScreen();
    }
}
