/*
 * Hands out GetDiscoveryListingType objects through Dagger's Factory interface; each get() call
 * builds a new one from whatever FilterMapper the stored provider returns.
 */
package com.oblera.android.rocket.appindexing.discovery;

import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDiscoveryListingType_Factory implements Factory<GetDiscoveryListingType> {
  private final Provider<FilterMapper> filterMapperProvider;

  public GetDiscoveryListingType_Factory(Provider<FilterMapper> filterMapperProvider) {
    this.filterMapperProvider = filterMapperProvider;
  }

  @Override
  public GetDiscoveryListingType get() {
    // The new object has no filters yet, so getListingType returns NONE until setFilters is given
    // a non-null value.
    return new GetDiscoveryListingType(filterMapperProvider.get());
  }

  public static Factory<GetDiscoveryListingType> create(
      Provider<FilterMapper> filterMapperProvider) {
    return new GetDiscoveryListingType_Factory(filterMapperProvider);
  }

  /** Proxies {@link GetDiscoveryListingType#GetDiscoveryListingType} */
  public static GetDiscoveryListingType newGetDiscoveryListingType(FilterMapper filterMapper) {
    return new GetDiscoveryListingType(filterMapper);
  }
}
