/*
 * Performs field injection into an existing NotificationService. injectMembers assigns the
 * service's use case, notifications manager and two analytics fields from the four providers held
 * here. It must run on an instance before that instance reads those fields, and each call fetches
 * fresh values from the providers.
 */
package com.oblera.android.rocket.notifications;

import com.oblera.android.rocket.utils.analytics.AppboyAnalytics;
import com.oblera.android.rocket.utils.analytics.AppsflyerAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<NotificationReceivedUseCase> notificationReceivedUseCaseProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<AppboyAnalytics> appboyAnalyticsProvider;

  private final Provider<AppsflyerAnalytics> appsflyerAnalyticsProvider;

  public NotificationService_MembersInjector(
      Provider<NotificationReceivedUseCase> notificationReceivedUseCaseProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<AppboyAnalytics> appboyAnalyticsProvider,
      Provider<AppsflyerAnalytics> appsflyerAnalyticsProvider) {
    this.notificationReceivedUseCaseProvider = notificationReceivedUseCaseProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.appboyAnalyticsProvider = appboyAnalyticsProvider;
    this.appsflyerAnalyticsProvider = appsflyerAnalyticsProvider;
  }

  /**
   * Static factory returning the injector through the MembersInjector interface, with arguments in
   * the same order as the constructor.
   */
  public static MembersInjector<NotificationService> create(
      Provider<NotificationReceivedUseCase> notificationReceivedUseCaseProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<AppboyAnalytics> appboyAnalyticsProvider,
      Provider<AppsflyerAnalytics> appsflyerAnalyticsProvider) {
    return new NotificationService_MembersInjector(notificationReceivedUseCaseProvider, notificationsManagerProvider, appboyAnalyticsProvider, appsflyerAnalyticsProvider);
  }

  /**
   * Rejects null with a NullPointerException before touching any field; otherwise it sets the four
   * fields in declaration order, calling get() on each provider once. The direct assignments
   * require those fields to be non-private and visible from this package.
   */
  @Override
  public void injectMembers(NotificationService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.notificationReceivedUseCase = notificationReceivedUseCaseProvider.get();
    instance.notificationsManager = notificationsManagerProvider.get();
    instance.appboyAnalytics = appboyAnalyticsProvider.get();
    instance.appsflyerAnalytics = appsflyerAnalyticsProvider.get();
  }
}
