/*
 * Counts the ads matching the current search filters, reading the filters from CreateSearchFilters
 * at call time and passing them to AdsAgent, which converts them into a request.
 */
package com.oblera.android.rocket.ads;

import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters;
import com.oblera.android.rocket.features.navigation.discovery.filters.SearchFilters;

import io.reactivex.Single;

import javax.inject.Inject;

public class GetNumberOfAdsUseCase {

  private final AdsAgent adsAgent;
  private final CreateSearchFilters createSearchFilters;

  @Inject
  public GetNumberOfAdsUseCase(AdsAgent adsAgent, CreateSearchFilters createSearchFilters) {
    this.adsAgent = adsAgent;
    this.createSearchFilters = createSearchFilters;
  }

  public Single<Integer> getNumberOfAds() {
    SearchFilters searchFilters = createSearchFilters.getSearchFilters();
    return adsAgent.getNumberOfAds(searchFilters);
  }
}
