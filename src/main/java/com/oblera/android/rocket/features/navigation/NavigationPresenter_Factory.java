/*
 * Builds NavigationPresenter instances from six providers. The constructor or create stores the
 * providers. Each get call then reads every provider once, in the order of the presenter's
 * constructor parameters, and returns a new presenter. The factory keeps no instance of its own,
 * so repeated get calls never return the same presenter.
 */
package com.oblera.android.rocket.features.navigation;

import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.features.signup.SignupNavigator;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.notifications.NotificationReceivedUseCase;
import com.oblera.android.rocket.notifications.NotificationsManager;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationPresenter_Factory implements Factory<NavigationPresenter> {
  private final Provider<HoustonValues> houstonValuesProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<SignupNavigator> signupNavigatorProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  private final Provider<NotificationReceivedUseCase> notificationReceivedUseCaseProvider;

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public NavigationPresenter_Factory(
      Provider<HoustonValues> houstonValuesProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<SignupNavigator> signupNavigatorProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<NotificationReceivedUseCase> notificationReceivedUseCaseProvider) {
    this.houstonValuesProvider = houstonValuesProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.signupNavigatorProvider = signupNavigatorProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
    this.notificationReceivedUseCaseProvider = notificationReceivedUseCaseProvider;
  }

  @Override
  public NavigationPresenter get() {
    // Each call resolves all six dependencies again; because the six types differ, a wrong
    // argument order would not compile.
    return new NavigationPresenter(
        houstonValuesProvider.get(),
        notificationsManagerProvider.get(),
        analyticUtilsProvider.get(),
        signupNavigatorProvider.get(),
        authenticationAgentProvider.get(),
        notificationReceivedUseCaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor, but typed as a Factory.
   */
  public static Factory<NavigationPresenter> create(
      Provider<HoustonValues> houstonValuesProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<SignupNavigator> signupNavigatorProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<NotificationReceivedUseCase> notificationReceivedUseCaseProvider) {
    return new NavigationPresenter_Factory(
        houstonValuesProvider,
        notificationsManagerProvider,
        analyticUtilsProvider,
        signupNavigatorProvider,
        authenticationAgentProvider,
        notificationReceivedUseCaseProvider);
  }
}
