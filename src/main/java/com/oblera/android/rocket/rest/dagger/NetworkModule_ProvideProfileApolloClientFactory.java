/*
 * Lets the injection graph obtain the profile GraphQL client. The factory keeps the NetworkModule
 * plus providers for HoustonValues and OkHttpClient, and get() reads both providers afresh before
 * calling provideProfileApolloClient. create builds the factory, and the static proxy reaches the
 * module method with arguments the caller already has.
 */
package com.oblera.android.rocket.rest.dagger;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.houston.HoustonValues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideProfileApolloClientFactory
    implements Factory<ApolloClient> {
  private final NetworkModule module;

  private final Provider<HoustonValues> houstonValuesProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideProfileApolloClientFactory(NetworkModule module,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.houstonValuesProvider = houstonValuesProvider;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * With no caching of its own, every call builds through the module again; a null from the module
   * raises a NullPointerException carrying the message below rather than reaching an injection
   * point.
   */
  @Override
  public ApolloClient get() {
    return Preconditions.checkNotNull(
        module.provideProfileApolloClient(houstonValuesProvider.get(), httpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApolloClient> create(NetworkModule module,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideProfileApolloClientFactory(module, houstonValuesProvider, httpClientProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideProfileApolloClient(HoustonValues, OkHttpClient)}.
   */
  public static ApolloClient proxyProvideProfileApolloClient(NetworkModule instance,
      HoustonValues houstonValues, OkHttpClient httpClient) {
    return instance.provideProfileApolloClient(houstonValues, httpClient);
  }
}
