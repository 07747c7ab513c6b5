/*
 * Builds EditAdAgent instances for Dagger from three providers. get() asks each provider for a
 * value and constructs a new agent on every call, create() wraps the providers in a factory, and
 * newEditAdAgent calls the constructor directly with values already in hand.
 */
package com.oblera.android.rocket.features.editing;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditAdAgent_Factory implements Factory<EditAdAgent> {
  /**
   * The providers are read only when get() runs, so each agent gets values fetched at that moment.
   */
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  public EditAdAgent_Factory(
      Provider<ApolloClient> apolloClientProvider,
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.rocketAPIEndpointsProvider = rocketAPIEndpointsProvider;
    this.houstonValuesProvider = houstonValuesProvider;
  }

  @Override
  public EditAdAgent get() {
    // Nothing is cached here, so each call returns a distinct agent.
    return new EditAdAgent(apolloClientProvider.get(), rocketAPIEndpointsProvider.get(), houstonValuesProvider.get());
  }

  public static Factory<EditAdAgent> create(
      Provider<ApolloClient> apolloClientProvider,
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    return new EditAdAgent_Factory(apolloClientProvider, rocketAPIEndpointsProvider, houstonValuesProvider);
  }

  /** Proxies {@link EditAdAgent#EditAdAgent} with its constructor. */
  public static EditAdAgent newEditAdAgent(ApolloClient client, RocketAPIEndpoints endpoints,
      HoustonValues values) {
    return new EditAdAgent(client, endpoints, values);
  }
}
