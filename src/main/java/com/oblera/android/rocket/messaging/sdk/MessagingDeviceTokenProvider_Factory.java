/*
 * Dagger Factory that builds a new MessagingDeviceTokenProvider on every get() call.
 */
package com.oblera.android.rocket.messaging.sdk;

import com.oblera.android.rocket.messaging.TokenProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagingDeviceTokenProvider_Factory
    implements Factory<MessagingDeviceTokenProvider> {
  private final Provider<TokenProvider> providerProvider;

  public MessagingDeviceTokenProvider_Factory(Provider<TokenProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public MessagingDeviceTokenProvider get() {
    // The TokenProvider is pulled from the injected Provider at each get() call, not once at
    // construction.
    return new MessagingDeviceTokenProvider(providerProvider.get());
  }

  public static Factory<MessagingDeviceTokenProvider> create(
      Provider<TokenProvider> providerProvider) {
    return new MessagingDeviceTokenProvider_Factory(providerProvider);
  }
}
