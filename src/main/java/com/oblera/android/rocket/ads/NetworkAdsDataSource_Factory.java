/*
 * Creates NetworkAdsDataSource instances for Dagger from providers of the API endpoints and of the
 * HoustonValues that supply the server URLs.
 */
package com.oblera.android.rocket.ads;

import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkAdsDataSource_Factory implements Factory<NetworkAdsDataSource> {
  private final Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  public NetworkAdsDataSource_Factory(
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    this.rocketAPIEndpointsProvider = rocketAPIEndpointsProvider;
    this.houstonValuesProvider = houstonValuesProvider;
  }

  /**
   * Fetches both dependencies anew on each call, so every get() returns a separate data source.
   */
  @Override
  public NetworkAdsDataSource get() {
    return new NetworkAdsDataSource(
        rocketAPIEndpointsProvider.get(),
        houstonValuesProvider.get()
    );
  }

  public static Factory<NetworkAdsDataSource> create(
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    return new NetworkAdsDataSource_Factory(rocketAPIEndpointsProvider, houstonValuesProvider);
  }

  /**
   * Builds a data source directly from dependencies already in hand, without providers. Its
   * arguments are typed, so unlike newAdsAgent no casts are needed.
   */
  public static NetworkAdsDataSource newNetworkAdsDataSource(
      RocketAPIEndpoints rocketAPIEndpoints, HoustonValues houstonValues) {
    return new NetworkAdsDataSource(
        rocketAPIEndpoints,
        houstonValues
    );
  }
}
