/*
 * Hands out GetDiscoveryAppIndexingUrl objects through Dagger's Factory interface, building a new
 * one from the stored FilterMapper provider on each get() call, with no caching between calls.
 */
package com.oblera.android.rocket.appindexing.discovery;

import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDiscoveryAppIndexingUrl_Factory implements Factory<GetDiscoveryAppIndexingUrl> {
  private final Provider<FilterMapper> filterMapperProvider;

  public GetDiscoveryAppIndexingUrl_Factory(Provider<FilterMapper> filterMapperProvider) {
    this.filterMapperProvider = filterMapperProvider;
  }

  @Override
  public GetDiscoveryAppIndexingUrl get() {
    // The new object starts with no filters, so setFilters must be called before any URL method
    // other than homePageUrl.
    return new GetDiscoveryAppIndexingUrl(filterMapperProvider.get());
  }

  public static Factory<GetDiscoveryAppIndexingUrl> create(
      Provider<FilterMapper> filterMapperProvider) {
    return new GetDiscoveryAppIndexingUrl_Factory(filterMapperProvider);
  }

  /** Proxies {@link GetDiscoveryAppIndexingUrl#GetDiscoveryAppIndexingUrl} */
  public static GetDiscoveryAppIndexingUrl newGetDiscoveryAppIndexingUrl(FilterMapper filterMapper) {
    return new GetDiscoveryAppIndexingUrl(filterMapper);
  }
}
