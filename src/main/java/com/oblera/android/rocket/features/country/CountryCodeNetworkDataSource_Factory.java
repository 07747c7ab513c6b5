/*
 * Builds CountryCodeNetworkDataSource for Dagger from an ApolloClient provider. get requests a
 * client on every call and wraps it in a new data source. The constructor's @Named qualifier tells
 * the wiring which client binding feeds this provider.
 */
package com.oblera.android.rocket.features.country;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class CountryCodeNetworkDataSource_Factory
    implements Factory<CountryCodeNetworkDataSource> {
  private final Provider<ApolloClient> apolloClientProvider;

  public CountryCodeNetworkDataSource_Factory(Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public CountryCodeNetworkDataSource get() {
    return new CountryCodeNetworkDataSource(apolloClientProvider.get());
  }

  public static Factory<CountryCodeNetworkDataSource> create(
      Provider<ApolloClient> apolloClientProvider) {
    return new CountryCodeNetworkDataSource_Factory(apolloClientProvider);
  }

  /** Proxies {@link CountryCodeNetworkDataSource#CountryCodeNetworkDataSource}. */
  public static CountryCodeNetworkDataSource newCountryCodeNetworkDataSource(
      ApolloClient apolloClient) {
    return new CountryCodeNetworkDataSource(apolloClient);
  }
}
