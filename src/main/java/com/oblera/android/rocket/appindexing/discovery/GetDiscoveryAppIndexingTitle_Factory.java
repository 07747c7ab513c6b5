/*
 * Supplies GetDiscoveryAppIndexingTitle objects through Dagger's Factory interface. The two
 * providers are stored when the factory is built. Each get() call pulls one FilterMapper and one
 * GetNumberOfAdsUseCase from them and constructs a fresh object, so nothing is cached here. create
 * wraps providers in a new factory, while the static proxy builds the object straight from
 * dependencies the caller already holds.
 */
package com.oblera.android.rocket.appindexing.discovery;

import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDiscoveryAppIndexingTitle_Factory implements Factory<GetDiscoveryAppIndexingTitle> {
  private final Provider<FilterMapper> filterMapperProvider;

  private final Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider;

  public GetDiscoveryAppIndexingTitle_Factory(
      Provider<FilterMapper> filterMapperProvider,
      Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider) {
    this.filterMapperProvider = filterMapperProvider;
    this.getNumberOfAdsUseCaseProvider = getNumberOfAdsUseCaseProvider;
  }

  @Override
  public GetDiscoveryAppIndexingTitle get() {
    // Providers are asked in constructor-argument order, the filter mapper first and then the ads
    // use case.
    return new GetDiscoveryAppIndexingTitle(
        filterMapperProvider.get(), getNumberOfAdsUseCaseProvider.get());
  }

  public static Factory<GetDiscoveryAppIndexingTitle> create(
      Provider<FilterMapper> filterMapperProvider,
      Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider) {
    return new GetDiscoveryAppIndexingTitle_Factory(
        filterMapperProvider, getNumberOfAdsUseCaseProvider);
  }

  /** Proxies {@link GetDiscoveryAppIndexingTitle#GetDiscoveryAppIndexingTitle} */
  public static GetDiscoveryAppIndexingTitle newGetDiscoveryAppIndexingTitle(
      FilterMapper filterMapper, GetNumberOfAdsUseCase getNumberOfAdsUseCase) {
    return new GetDiscoveryAppIndexingTitle(filterMapper, getNumberOfAdsUseCase);
  }
}
