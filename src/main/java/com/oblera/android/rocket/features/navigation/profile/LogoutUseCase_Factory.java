/*
 * Builds LogoutUseCase instances from six providers, resolving each of them anew on every get()
 * and passing them in constructor order.
 */
package com.oblera.android.rocket.features.navigation.profile;

import com.oblera.android.rocket.features.navigation.profile.edit.datasource.MessagingLogoutDataSource;
import com.oblera.android.rocket.features.navigation.profile.edit.datasource.RocketLogoutDatasource;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<ProfileAgent> profileAgentProvider;

  /**
   * Typed to the concrete RocketLogoutDatasource and MessagingLogoutDataSource classes because the
   * LogoutUseCase constructor asks for those, even though the use case stores both as
   * LogoutDataSource.
   */
  private final Provider<RocketLogoutDatasource> rocketLogoutDsProvider;

  private final Provider<MessagingLogoutDataSource> messagingLogoutDsProvider;

  public LogoutUseCase_Factory(
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<ProfileAgent> profileAgentProvider,
      Provider<RocketLogoutDatasource> rocketLogoutDsProvider,
      Provider<MessagingLogoutDataSource> messagingLogoutDsProvider) {
    this.authenticationAgentProvider = authenticationAgentProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.profileAgentProvider = profileAgentProvider;
    this.rocketLogoutDsProvider = rocketLogoutDsProvider;
    this.messagingLogoutDsProvider = messagingLogoutDsProvider;
  }

  /**
   * Argument order must match the LogoutUseCase constructor: authentication agent, event tracker,
   * analytics, profile agent, then the Rocket and messaging data sources. Swapping the two
   * data-source providers would still compile only if their types matched, so keep them aligned.
   */
  @Override
  public LogoutUseCase get() {
    return new LogoutUseCase(
        authenticationAgentProvider.get(),
        eventTrackerProvider.get(),
        analyticUtilsProvider.get(),
        profileAgentProvider.get(),
        rocketLogoutDsProvider.get(),
        messagingLogoutDsProvider.get());
  }

  /**
   * Only stores the providers; no dependency is requested until get() is called.
   */
  public static Factory<LogoutUseCase> create(
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<ProfileAgent> profileAgentProvider,
      Provider<RocketLogoutDatasource> rocketLogoutDsProvider,
      Provider<MessagingLogoutDataSource> messagingLogoutDsProvider) {
    return new LogoutUseCase_Factory(
        authenticationAgentProvider,
        eventTrackerProvider,
        analyticUtilsProvider,
        profileAgentProvider,
        rocketLogoutDsProvider,
        messagingLogoutDsProvider);
  }
}
