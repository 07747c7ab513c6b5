/*
 * Dagger Factory that creates a new MessagingSessionProvider on every get() call, taking the
 * session and environment from their Providers at that moment.
 */
package com.oblera.android.rocket.messaging.sdk;

import com.oblera.android.rocket.messaging.sdk.configuration.Environment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagingSessionProvider_Factory implements Factory<MessagingSessionProvider> {
  private final Provider<MessagingSession> sessionProvider;
  private final Provider<Environment> environmentProvider;

  public MessagingSessionProvider_Factory(Provider<MessagingSession> sessionProvider, Provider<Environment> environmentProvider) {
    this.sessionProvider = sessionProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public MessagingSessionProvider get() {
    // Each instance built here also overwrites MessagingSessionProvider's static default
    // environment with the value just provided.
    return new MessagingSessionProvider(sessionProvider.get(), environmentProvider.get());
  }

  public static Factory<MessagingSessionProvider> create(Provider<MessagingSession> sessionProvider, Provider<Environment> environmentProvider) {
    return new MessagingSessionProvider_Factory(sessionProvider, environmentProvider);
  }
}
