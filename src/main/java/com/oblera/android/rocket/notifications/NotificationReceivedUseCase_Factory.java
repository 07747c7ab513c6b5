/*
 * Dagger Factory that builds a new NotificationReceivedUseCase on every get() call, taking one
 * value from each of the three providers at that moment rather than when the factory is
 * constructed.
 */
package com.oblera.android.rocket.notifications;

import com.oblera.android.rocket.analytics.AnalyticsAgent;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationReceivedUseCase_Factory implements Factory<NotificationReceivedUseCase> {
  private final Provider<AnalyticsAgent> analyticsAgentProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  public NotificationReceivedUseCase_Factory(
      Provider<AnalyticsAgent> analyticsAgentProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {
    this.analyticsAgentProvider = analyticsAgentProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
  }

  /**
   * The providers are resolved on each call, so how often a dependency is shared is decided by
   * those providers, not here. The use case itself is never cached, so two get() calls give two
   * instances.
   */
  @Override
  public NotificationReceivedUseCase get() {
    return new NotificationReceivedUseCase(
        analyticsAgentProvider.get(), notificationsManagerProvider.get(), authenticationAgentProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory through the Factory
   * interface.
   */
  public static Factory<NotificationReceivedUseCase> create(
      Provider<AnalyticsAgent> analyticsAgentProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {
    return new NotificationReceivedUseCase_Factory(
        analyticsAgentProvider, notificationsManagerProvider, authenticationAgentProvider);
  }
}
