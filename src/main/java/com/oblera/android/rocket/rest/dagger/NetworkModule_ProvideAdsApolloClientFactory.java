/*
 * Lets the injection graph obtain the ads GraphQL client. It holds the NetworkModule and providers
 * for HoustonValues and OkHttpClient; each get() pulls fresh values from both and calls
 * provideAdsApolloClient. The static create builds the factory, and the static proxy calls the
 * module method directly with ready-made arguments.
 */
package com.oblera.android.rocket.rest.dagger;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.houston.HoustonValues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAdsApolloClientFactory
    implements Factory<ApolloClient> {
  private final NetworkModule module;

  private final Provider<HoustonValues> houstonValuesProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideAdsApolloClientFactory(NetworkModule module,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.houstonValuesProvider = houstonValuesProvider;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * Nothing is cached here, so each call asks the module again; a null result throws a
   * NullPointerException with the message below instead of being injected.
   */
  @Override
  public ApolloClient get() {
    return Preconditions.checkNotNull(
        module.provideAdsApolloClient(houstonValuesProvider.get(), httpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApolloClient> create(NetworkModule module,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideAdsApolloClientFactory(module, houstonValuesProvider, httpClientProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideAdsApolloClient(HoustonValues, OkHttpClient)}.
   */
  public static ApolloClient proxyProvideAdsApolloClient(NetworkModule instance,
      HoustonValues houstonValues, OkHttpClient httpClient) {
    return instance.provideAdsApolloClient(houstonValues, httpClient);
  }
}
