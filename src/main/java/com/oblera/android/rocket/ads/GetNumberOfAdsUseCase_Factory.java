/*
 * Creates GetNumberOfAdsUseCase instances for Dagger from an AdsAgent provider and a
 * CreateSearchFilters provider.
 */
package com.oblera.android.rocket.ads;

import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNumberOfAdsUseCase_Factory implements Factory<GetNumberOfAdsUseCase> {
  private final Provider<AdsAgent> adsAgentProvider;

  private final Provider<CreateSearchFilters> createSearchFiltersProvider;

  public GetNumberOfAdsUseCase_Factory(
      Provider<AdsAgent> adsAgentProvider,
      Provider<CreateSearchFilters> createSearchFiltersProvider) {
    this.adsAgentProvider = adsAgentProvider;
    this.createSearchFiltersProvider = createSearchFiltersProvider;
  }

  /**
   * Each call asks both providers again, so whether the use case shares its agent and filter
   * source with other objects depends on how those providers are scoped.
   */
  @Override
  public GetNumberOfAdsUseCase get() {
    return new GetNumberOfAdsUseCase(
        adsAgentProvider.get(), createSearchFiltersProvider.get());
  }

  public static Factory<GetNumberOfAdsUseCase> create(
      Provider<AdsAgent> adsAgentProvider,
      Provider<CreateSearchFilters> createSearchFiltersProvider) {
    return new GetNumberOfAdsUseCase_Factory(adsAgentProvider, createSearchFiltersProvider);
  }
}
