/*
 * Dagger factory that assembles CategoryFiltersNetwork from its endpoint service, remote values
 * holder and Apollo client.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryFiltersNetwork_Factory implements Factory<CategoryFiltersNetwork> {
  private final Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  public CategoryFiltersNetwork_Factory(
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<ApolloClient> apolloClientProvider) {
    this.rocketAPIEndpointsProvider = rocketAPIEndpointsProvider;
    this.houstonValuesProvider = houstonValuesProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  /**
   * Resolves all three providers on every call and passes them in the constructor's order, so each
   * get yields a new network source.
   */
  @Override
  public CategoryFiltersNetwork get() {
    return new CategoryFiltersNetwork(
        rocketAPIEndpointsProvider.get(), houstonValuesProvider.get(), apolloClientProvider.get());
  }

  /**
   * Wraps the three providers without resolving any of them.
   */
  public static Factory<CategoryFiltersNetwork> create(
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<ApolloClient> apolloClientProvider) {
    return new CategoryFiltersNetwork_Factory(rocketAPIEndpointsProvider, houstonValuesProvider, apolloClientProvider);
  }
}
