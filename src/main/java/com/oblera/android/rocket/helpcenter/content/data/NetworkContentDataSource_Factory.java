/*
 * Builds a NetworkContentDataSource around an ApiClient taken from the provider at each get. The
 * factory holds the provider, not a client, so the client is resolved only when a data source is
 * made.
 */
package com.oblera.android.rocket.helpcenter.content.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkContentDataSource_Factory implements Factory<NetworkContentDataSource> {
  private final Provider<ApiClient> apiClientProvider;

  public NetworkContentDataSource_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public NetworkContentDataSource get() {
    return new NetworkContentDataSource(apiClientProvider.get());
  }

  public static Factory<NetworkContentDataSource> create(Provider<ApiClient> apiClientProvider) {
    return new NetworkContentDataSource_Factory(apiClientProvider);
  }
}
