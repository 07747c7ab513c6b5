/*
 * Builds the object graph for the profile settings screen from a RocketComponent and fills the
 * injected fields of ProfileSettingsActivity. Callers go builder() → rocketComponent(...) →
 * build(), and the constructor runs initialize once to chain providers. Five adapter classes read
 * app-wide objects from RocketComponent. Factories combine them into RocketLogoutDatasource,
 * EventTracker, LogoutUseCase and ProfileSettingsPresenter, and a members injector hands the
 * presenter and AnalyticUtils to the activity. The adapters call RocketComponent only inside their
 * get methods, never in their constructors.
 */
package com.oblera.android.rocket.features.profile.settings;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.SharedPreferences;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.navigation.profile.LogoutUseCase;
import com.oblera.android.rocket.features.navigation.profile.LogoutUseCase_Factory;
import com.oblera.android.rocket.features.navigation.profile.edit.datasource.MessagingLogoutDataSource;
import com.oblera.android.rocket.features.navigation.profile.edit.datasource.RocketLogoutDatasource;
import com.oblera.android.rocket.features.navigation.profile.edit.datasource.RocketLogoutDatasource_Factory;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.EventTracker;
import com.oblera.android.rocket.utils.analytics.EventTracker_Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each Provider field is assigned once in initialize and only read after that, which is why none
 * of them can be final.
 */
public final class DaggerProfileSettingsComponent implements ProfileSettingsComponent {
  private Provider<ProfileAgent> getProfileAgentProvider;

  private Provider<AuthenticationAgent> authenticationAgentProvider;

  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<RocketLogoutDatasource> rocketLogoutDatasourceProvider;

  private Provider<MessagingLogoutDataSource> provideMessagingLogoutDataSourceProvider;

  private Provider<LogoutUseCase> logoutUseCaseProvider;

  private Provider<ProfileSettingsPresenter> profileSettingsPresenterProvider;

  private MembersInjector<ProfileSettingsActivity> profileSettingsActivityMembersInjector;

  private DaggerProfileSettingsComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these steps matters because every factory receives providers that must already be
   * assigned. eventTrackerProvider follows getAnalyticUtilsProvider,
   * rocketLogoutDatasourceProvider follows provideSharedPreferencesProvider, and
   * logoutUseCaseProvider comes after all six of its inputs. Moving any line earlier would hand a
   * still-null field to a factory.
   */
  private void initialize(final Builder builder) {

    this.getProfileAgentProvider =
        new com_oblera_android_rocket_RocketComponent_getProfileAgent(
            builder.rocketComponent);

    this.authenticationAgentProvider =
        new com_oblera_android_rocket_RocketComponent_authenticationAgent(
            builder.rocketComponent);

    // This one AnalyticUtils provider is shared three ways: by the EventTracker factory, by the
    // LogoutUseCase factory and by the activity's members injector.
    this.getAnalyticUtilsProvider =
        new com_oblera_android_rocket_RocketComponent_getAnalyticUtils(
            builder.rocketComponent);

    this.eventTrackerProvider = EventTracker_Factory.create(getAnalyticUtilsProvider);

    this.provideSharedPreferencesProvider =
        new com_oblera_android_rocket_RocketComponent_provideSharedPreferences(
            builder.rocketComponent);

    this.rocketLogoutDatasourceProvider =
        RocketLogoutDatasource_Factory.create(provideSharedPreferencesProvider);

    this.provideMessagingLogoutDataSourceProvider =
        new com_oblera_android_rocket_RocketComponent_provideMessagingLogoutDataSource(
            builder.rocketComponent);

    // getProfileAgentProvider is passed here and again to the presenter factory below, so both
    // read ProfileAgent through the same adapter.
    this.logoutUseCaseProvider =
        LogoutUseCase_Factory.create(
            authenticationAgentProvider,
            eventTrackerProvider,
            getAnalyticUtilsProvider,
            getProfileAgentProvider,
            rocketLogoutDatasourceProvider,
            provideMessagingLogoutDataSourceProvider);

    this.profileSettingsPresenterProvider =
        ProfileSettingsPresenter_Factory.create(getProfileAgentProvider, logoutUseCaseProvider);

    this.profileSettingsActivityMembersInjector =
        ProfileSettingsActivity_MembersInjector.create(
            profileSettingsPresenterProvider, getAnalyticUtilsProvider);
  }

  /**
   * Only fills the activity's injected fields; the injector throws NullPointerException if the
   * activity passed in is null.
   */
  @Override
  public void inject(ProfileSettingsActivity activity) {
    profileSettingsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the single required dependency. A null component fails at once in
   * rocketComponent(...), and a component that was never set fails with IllegalStateException in
   * build().
   */
  public static final class Builder {
    private RocketComponent rocketComponent;

    private Builder() {}

    public ProfileSettingsComponent build() {
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileSettingsComponent(this);
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * This class and the four below follow one pattern. Each holds the RocketComponent and calls the
   * matching method on every get, with no caching. A null result becomes a NullPointerException
   * carrying the message shown.
   */
  private static class com_oblera_android_rocket_RocketComponent_getProfileAgent
      implements Provider<ProfileAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getProfileAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public ProfileAgent get() {
      return checkNotNull(
          rocketComponent.getProfileAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_authenticationAgent
      implements Provider<AuthenticationAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_authenticationAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AuthenticationAgent get() {
      return checkNotNull(
          rocketComponent.authenticationAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_oblera_android_rocket_RocketComponent_getAnalyticUtils
      implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getAnalyticUtils(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AnalyticUtils get() {
      return checkNotNull(
          rocketComponent.getAnalyticUtils(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only RocketLogoutDatasource_Factory; nothing else in this graph reads SharedPreferences
   * directly.
   */
  private static class com_oblera_android_rocket_RocketComponent_provideSharedPreferences
      implements Provider<SharedPreferences> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideSharedPreferences(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public SharedPreferences get() {
      return checkNotNull(
          rocketComponent.provideSharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its value goes straight into LogoutUseCase as that factory's last argument.
   */
  private static class
      com_oblera_android_rocket_RocketComponent_provideMessagingLogoutDataSource
      implements Provider<MessagingLogoutDataSource> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideMessagingLogoutDataSource(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public MessagingLogoutDataSource get() {
      return checkNotNull(
          rocketComponent.provideMessagingLogoutDataSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
