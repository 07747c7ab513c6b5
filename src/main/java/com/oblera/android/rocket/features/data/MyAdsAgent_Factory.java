/*
 * Supplies MyAdsAgent to Dagger by taking a RocketAPIEndpoints and a HoustonValues from their
 * providers and passing them to the constructor.
 */
package com.oblera.android.rocket.features.data;

import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAdsAgent_Factory implements Factory<MyAdsAgent> {
  private final Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  public MyAdsAgent_Factory(
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    this.rocketAPIEndpointsProvider = rocketAPIEndpointsProvider;
    this.houstonValuesProvider = houstonValuesProvider;
  }

  @Override
  public MyAdsAgent get() {
    // Asks both providers on each call and returns a new agent each time, so nothing is cached
    // here.
    return new MyAdsAgent(rocketAPIEndpointsProvider.get(), houstonValuesProvider.get());
  }

  public static Factory<MyAdsAgent> create(
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    // Same as calling the constructor; the providers are stored and only resolved later in get().
    return new MyAdsAgent_Factory(rocketAPIEndpointsProvider, houstonValuesProvider);
  }
}
