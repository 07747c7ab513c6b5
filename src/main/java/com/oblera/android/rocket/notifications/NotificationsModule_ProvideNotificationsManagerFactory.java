/*
 * Dagger Factory for the NotificationsManager binding. It holds the module and one provider for
 * each parameter of provideNotificationsManager. Each get() resolves all six providers, passes the
 * values in parameter order to the module method and returns the result. No caching happens in
 * this class, so calling get() twice on it builds two managers; singleton behaviour has to come
 * from whatever wraps this factory.
 */
package com.oblera.android.rocket.notifications;

import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideNotificationsManagerFactory implements Factory<NotificationsManager> {
  /**
   * Module whose provide method is called on each get(); the factory receives it and never creates
   * one.
   */
  private final NotificationsModule module;

  private final Provider<RocketApplication> rocketApplicationProvider;

  private final Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  /**
   * Supplies the Handler argument. The type alone does not carry the handlerForNotification
   * qualifier, so the matching provider must be passed in.
   */
  private final Provider<Handler> handlerForNotificationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalBroadcastManager> broadcastManagerProvider;

  public NotificationsModule_ProvideNotificationsManagerFactory(
      NotificationsModule module,
      Provider<RocketApplication> rocketApplicationProvider,
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<Handler> handlerForNotificationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider) {
    this.module = module;
    this.rocketApplicationProvider = rocketApplicationProvider;
    this.rocketAPIEndpointsProvider = rocketAPIEndpointsProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
    this.handlerForNotificationProvider = handlerForNotificationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.broadcastManagerProvider = broadcastManagerProvider;
  }

  /**
   * Providers are resolved in parameter order. checkNotNull throws a NullPointerException with the
   * given message if the module method returns null.
   */
  @Override
  public NotificationsManager get() {
    return Preconditions.checkNotNull(
        module.provideNotificationsManager(
            rocketApplicationProvider.get(),
            rocketAPIEndpointsProvider.get(),
            authenticationAgentProvider.get(),
            handlerForNotificationProvider.get(),
            sharedPreferencesProvider.get(),
            broadcastManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory taking the same arguments as the constructor and returning the result through
   * the Factory interface.
   */
  public static Factory<NotificationsManager> create(
      NotificationsModule module,
      Provider<RocketApplication> rocketApplicationProvider,
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<Handler> handlerForNotificationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider) {
    return new NotificationsModule_ProvideNotificationsManagerFactory(
        module,
        rocketApplicationProvider,
        rocketAPIEndpointsProvider,
        authenticationAgentProvider,
        handlerForNotificationProvider,
        sharedPreferencesProvider,
        broadcastManagerProvider);
  }
}
