/*
 * Produces the network category filter contract from three collaborators: the REST endpoints,
 * HoustonValues and an Apollo GraphQL client. Each collaborator is held as a Provider and resolved
 * only when get() runs, so creating this factory builds none of them. How they are combined is
 * decided inside the module method.
 */
package com.oblera.android.rocket;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersContract;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RocketModule_ProvideCategoryFiltersNetworkFactory
    implements Factory<CategoryFiltersContract.Network> {
  private final RocketModule module;

  private final Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  public RocketModule_ProvideCategoryFiltersNetworkFactory(RocketModule module,
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<ApolloClient> apolloClientProvider) {
    this.module = module;
    this.rocketAPIEndpointsProvider = rocketAPIEndpointsProvider;
    this.houstonValuesProvider = houstonValuesProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public CategoryFiltersContract.Network get() {
    // Providers are read in argument order: endpoints, then HoustonValues, then the Apollo client.
    // A null return becomes NullPointerException with the non-@Nullable message.
    return Preconditions.checkNotNull(
        module.provideCategoryFiltersNetwork(rocketAPIEndpointsProvider.get(), houstonValuesProvider.get(), apolloClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same four arguments in the same order.
   */
  public static Factory<CategoryFiltersContract.Network> create(RocketModule module,
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<ApolloClient> apolloClientProvider) {
    return new RocketModule_ProvideCategoryFiltersNetworkFactory(module, rocketAPIEndpointsProvider, houstonValuesProvider, apolloClientProvider);
  }
}
