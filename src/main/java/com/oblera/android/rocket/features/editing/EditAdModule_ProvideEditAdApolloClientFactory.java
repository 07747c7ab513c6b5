/*
 * Dagger factory for the ad-editing ApolloClient. It holds the module and an OkHttpClient
 * provider; each get() takes a client from the provider, passes it to the module method and
 * rejects a null result.
 */
package com.oblera.android.rocket.features.editing;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EditAdModule_ProvideEditAdApolloClientFactory implements Factory<ApolloClient> {
  private final EditAdModule module;
  private final Provider<OkHttpClient> httpClientProvider;

  public EditAdModule_ProvideEditAdApolloClientFactory(EditAdModule module, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * A new ApolloClient is built on every call. checkNotNull throws with the given message if the
   * module method returns null.
   */
  @Override public ApolloClient get() {
    return Preconditions.checkNotNull(
        module.provideEditAdApolloClient(httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApolloClient> create(EditAdModule module, Provider<OkHttpClient> httpClientProvider) {
    return new EditAdModule_ProvideEditAdApolloClientFactory(module, httpClientProvider);
  }

  /** Proxies {@link EditAdModule#provideEditAdApolloClient(OkHttpClient)}. */
  public static ApolloClient proxyProvideEditAdApolloClient(EditAdModule instance,
      OkHttpClient httpClient) {
    return instance.provideEditAdApolloClient(httpClient);
  }
}
