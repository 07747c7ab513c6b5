/*
 * Builds SplashPresenter objects from nine stored providers, and resolves each dependency only
 * when a presenter is requested. The constructor and create just keep the providers, so no
 * provider is touched until get runs. A binding that cannot yet produce a value therefore fails at
 * get, not when the factory is built. newSplashPresenter builds the same presenter from values the
 * caller already holds, without any provider lookups.
 */
package com.oblera.android.rocket.features.splash;

import android.content.SharedPreferences;

import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.messaging.MessagingLibrary;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * Supplies a boxed Integer that get unboxes into the presenter's int parameter, so a null from
   * this provider throws a NullPointerException inside get.
   */
  private final Provider<Integer> currentVersionProvider;

  private final Provider<String> packageNameProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  /**
   * Yields the Observable itself rather than its items; get only hands the stream to the presenter
   * and does not subscribe to it.
   */
  private final Provider<Observable<Boolean>> houstonSyncObservableProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TrackFirstOpenUseCase> trackFirstOpenUseCaseProvider;

  private final Provider<ShowUserPreferencesUseCase> showUserPreferencesUseCaseProvider;

  private final Provider<MessagingLibrary> messagingLibraryProvider;

  public SplashPresenter_Factory(
      Provider<Integer> currentVersionProvider,
      Provider<String> packageNameProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<Observable<Boolean>> houstonSyncObservableProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TrackFirstOpenUseCase> trackFirstOpenUseCaseProvider,
      Provider<ShowUserPreferencesUseCase> showUserPreferencesUseCaseProvider,
      Provider<MessagingLibrary> messagingLibraryProvider) {
    this.currentVersionProvider = currentVersionProvider;
    this.packageNameProvider = packageNameProvider;
    this.houstonValuesProvider = houstonValuesProvider;
    this.houstonSyncObservableProvider = houstonSyncObservableProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.trackFirstOpenUseCaseProvider = trackFirstOpenUseCaseProvider;
    this.showUserPreferencesUseCaseProvider = showUserPreferencesUseCaseProvider;
    this.messagingLibraryProvider = messagingLibraryProvider;
  }

  @Override
  public SplashPresenter get() {
    // Every call builds a new presenter and calls get on all nine providers from left to right in
    // argument order. Arguments are matched purely by position, so this list must keep the
    // constructor's parameter order.
    return new SplashPresenter(
        currentVersionProvider.get(),
        packageNameProvider.get(),
        houstonValuesProvider.get(),
        houstonSyncObservableProvider.get(),
        authenticationAgentProvider.get(),
        sharedPreferencesProvider.get(),
        trackFirstOpenUseCaseProvider.get(),
        showUserPreferencesUseCaseProvider.get(),
        messagingLibraryProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns the result typed as Factory, so callers
   * depend only on that interface.
   */
  public static Factory<SplashPresenter> create(
      Provider<Integer> currentVersionProvider,
      Provider<String> packageNameProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<Observable<Boolean>> houstonSyncObservableProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TrackFirstOpenUseCase> trackFirstOpenUseCaseProvider,
      Provider<ShowUserPreferencesUseCase> showUserPreferencesUseCaseProvider,
      Provider<MessagingLibrary> messagingLibraryProvider) {
    return new SplashPresenter_Factory(
        currentVersionProvider,
        packageNameProvider,
        houstonValuesProvider,
        houstonSyncObservableProvider,
        authenticationAgentProvider,
        sharedPreferencesProvider,
        trackFirstOpenUseCaseProvider,
        showUserPreferencesUseCaseProvider,
        messagingLibraryProvider);
  }

  /** Proxies {@link SplashPresenter#SplashPresenter(int, String, HoustonValues, Observable, AuthenticationAgent, SharedPreferences, TrackFirstOpenUseCase, ShowUserPreferencesUseCase, MessagingLibrary)}. */
  public static SplashPresenter newSplashPresenter(
      int currentVersion,
      String packageName,
      HoustonValues houstonValues,
      Observable<Boolean> houstonSyncObservable,
      AuthenticationAgent authenticationAgent,
      SharedPreferences sharedPreferences,
      TrackFirstOpenUseCase trackFirstOpenUseCase,
      ShowUserPreferencesUseCase showUserPreferencesUseCase,
      MessagingLibrary messagingLibrary) {
    // Works from already resolved values, so nothing is looked up lazily and currentVersion
    // arrives as a primitive int that cannot be null.
    return new SplashPresenter(
        currentVersion,
        packageName,
        houstonValues,
        houstonSyncObservable,
        authenticationAgent,
        sharedPreferences,
        trackFirstOpenUseCase,
        showUserPreferencesUseCase,
        messagingLibrary);
  }
}
