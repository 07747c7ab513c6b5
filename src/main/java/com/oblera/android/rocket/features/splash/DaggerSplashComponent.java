/*
 * Builds the dependency graph for the splash screen and injects a SplashActivity with it. The
 * Builder checks that a SplashModule and a RocketComponent were both supplied, then the
 * constructor wires every provider once in initialize. Values owned by the RocketComponent are
 * reached through small adapter providers that query it on each get, while splash-local objects
 * come from factories chained onto those adapters. inject hands the activity to the finished
 * members injector, which supplies a SplashPresenter and an identity Manager.
 */
package com.oblera.android.rocket.features.splash;

import android.content.SharedPreferences;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.analytics.AnalyticsAgent;
import com.oblera.android.rocket.analytics.AnalyticsAgent_Factory;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.features.userpreferences.UserPreferencesDataSource;
import com.oblera.android.rocket.features.userpreferences.UserPreferencesDataSource_Factory;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.messaging.MessagingLibrary;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.login.Manager;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<Manager> provideIdentityManagerProvider;

  private Provider<HoustonValues> houstonAgentProvider;

  private Provider<Observable<Boolean>> houstonSyncObservableProvider;

  private Provider<Integer> provideSplashCurrentVersionProvider;

  private Provider<String> provideSplashPackageNameProvider;

  private Provider<AuthenticationAgent> authenticationAgentProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<FirstOpenDataSource> firstOpenDataSourceProvider;

  private Provider<UserPreferencesDataSource> userPreferencesDataSourceProvider;

  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<AnalyticsAgent> analyticsAgentProvider;

  private Provider<TrackFirstOpenUseCase> trackFirstOpenUseCaseProvider;

  private Provider<ShowUserPreferencesUseCase> showUserPreferencesUseCaseProvider;

  private Provider<MessagingLibrary> getMessagingLibraryProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  /**
   * Fed by the presenter and identity manager providers, so it is assigned last in initialize.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already verified both inputs.
   */
  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: factories such as FirstOpenDataSource_Factory store the provider they are given
   * at create time, so each provider must be assigned before any factory that takes it; creating a
   * factory first would store null and fail on its first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideSplashCurrentVersionProvider =
        SplashModule_ProvideSplashCurrentVersionFactory.create(builder.splashModule);
    this.provideSplashPackageNameProvider =
        SplashModule_ProvideSplashPackageNameFactory.create(builder.splashModule);
    // Adapters are created here but don't touch the RocketComponent until a dependent factory
    // calls get.
    this.houstonAgentProvider = new RocketComponentHoustonAgentProvider(builder.rocketComponent);
    this.houstonSyncObservableProvider = new RocketComponentHoustonSyncObservableProvider(builder.rocketComponent);
    this.authenticationAgentProvider = new RocketComponentAuthenticationAgentProvider(builder.rocketComponent);
    this.provideSharedPreferencesProvider = new RocketComponentSharedPreferencesProvider(builder.rocketComponent);
    // The same shared preferences provider feeds both data sources and the presenter;
    // FirstOpenDataSource_Factory builds a new FirstOpenDataSource on every get, as nothing here
    // caches it.
    this.firstOpenDataSourceProvider = FirstOpenDataSource_Factory.create(provideSharedPreferencesProvider);
    this.userPreferencesDataSourceProvider = UserPreferencesDataSource_Factory.create(provideSharedPreferencesProvider);
    this.getAnalyticUtilsProvider = new RocketComponentAnalyticUtilsProvider(builder.rocketComponent);
    this.analyticsAgentProvider = AnalyticsAgent_Factory.create(getAnalyticUtilsProvider);
    // The first-open store, the user preferences store and analytics each reach back to the
    // RocketComponent through their own provider chain.
    this.trackFirstOpenUseCaseProvider = TrackFirstOpenUseCase_Factory.create(firstOpenDataSourceProvider, userPreferencesDataSourceProvider, analyticsAgentProvider);
    this.showUserPreferencesUseCaseProvider = ShowUserPreferencesUseCase_Factory.create(userPreferencesDataSourceProvider);
    this.getMessagingLibraryProvider = new RocketComponentMessagingLibraryProvider(builder.rocketComponent);
    // Nine providers in the order SplashPresenter_Factory.create expects; version and package name
    // come from SplashModule, the rest from the RocketComponent adapters or the use case factories
    // above.
    this.splashPresenterProvider = SplashPresenter_Factory.create(provideSplashCurrentVersionProvider, provideSplashPackageNameProvider, houstonAgentProvider, houstonSyncObservableProvider, authenticationAgentProvider, provideSharedPreferencesProvider, trackFirstOpenUseCaseProvider, showUserPreferencesUseCaseProvider, getMessagingLibraryProvider);
    this.provideIdentityManagerProvider = new RocketComponentIdentityManagerProvider(builder.rocketComponent);
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(splashPresenterProvider, provideIdentityManagerProvider);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // The members injector pulls from the presenter and identity manager providers now, at
    // injection time, not when the component was built.
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  public static final class Builder {
    private SplashModule splashModule;

    private RocketComponent rocketComponent;

    private Builder() {
    }

    /**
     * Both inputs are required; a missing one stops here with an IllegalStateException naming its
     * class, before any provider is wired.
     */
    public SplashComponent build() {
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder splashModule(SplashModule splashModule) {
      // Null is rejected at once with a NullPointerException, so build only has to catch setters
      // that were never called.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Adapters like this one hold the RocketComponent and call its accessor on every get, so values
   * are fetched lazily and never cached here; a null result throws a NullPointerException with the
   * message below.
   */
  private static class RocketComponentIdentityManagerProvider implements Provider<Manager> {
    private final RocketComponent rocketComponent;

    RocketComponentIdentityManagerProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public Manager get() {
      return Preconditions.checkNotNull(rocketComponent.provideIdentityManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RocketComponentMessagingLibraryProvider implements Provider<MessagingLibrary> {
    private final RocketComponent rocketComponent;

    RocketComponentMessagingLibraryProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public MessagingLibrary get() {
      return Preconditions.checkNotNull(rocketComponent.getMessagingLibrary(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RocketComponentAnalyticUtilsProvider implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    RocketComponentAnalyticUtilsProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AnalyticUtils get() {
      return Preconditions.checkNotNull(rocketComponent.getAnalyticUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RocketComponentSharedPreferencesProvider implements Provider<SharedPreferences> {
    private final RocketComponent rocketComponent;

    RocketComponentSharedPreferencesProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(rocketComponent.provideSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RocketComponentAuthenticationAgentProvider implements Provider<AuthenticationAgent> {
    private final RocketComponent rocketComponent;

    RocketComponentAuthenticationAgentProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AuthenticationAgent get() {
      return Preconditions.checkNotNull(rocketComponent.authenticationAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RocketComponentHoustonSyncObservableProvider implements Provider<Observable<Boolean>> {
    private final RocketComponent rocketComponent;

    RocketComponentHoustonSyncObservableProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public Observable<Boolean> get() {
      // Returns the RocketComponent's sync Observable as given, for the presenter to subscribe to.
      return Preconditions.checkNotNull(rocketComponent.houstonSyncObservable(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RocketComponentHoustonAgentProvider implements Provider<HoustonValues> {
    private final RocketComponent rocketComponent;

    RocketComponentHoustonAgentProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public HoustonValues get() {
      return Preconditions.checkNotNull(rocketComponent.houstonAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
