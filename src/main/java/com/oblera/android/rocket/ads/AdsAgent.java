/*
 * Exposes the ads operations to the rest of the app as RxJava Singles, handing each call straight
 * to NetworkAdsDataSource. Only the ad count differs: it first turns SearchFilters into a request
 * builder with RequestParamsBuilderMapper. For the other methods, callers must supply a prepared
 * builder, an advert ID or a list of IDs themselves.
 */
package com.oblera.android.rocket.ads;

import com.oblera.android.rocket.features.navigation.discovery.filters.SearchFilters;
import com.oblera.android.rocket.rest.model.ads.AdData;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.Listings;
import com.oblera.android.rocket.rest.model.ads.PaidAds;
import com.oblera.android.rocket.rest.params.GetAdsRequestParams;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class AdsAgent {

  private final NetworkAdsDataSource networkAdsDataSource;
  private final RequestParamsBuilderMapper requestParamsBuilderMapper;

  @Inject
  public AdsAgent(NetworkAdsDataSource networkAdsDataSource, RequestParamsBuilderMapper requestParamsBuilderMapper) {
    this.networkAdsDataSource = networkAdsDataSource;
    this.requestParamsBuilderMapper = requestParamsBuilderMapper;
  }

  public Single<AdData> getAdsData(GetAdsRequestParams.Builder requestParamsBuilder) {
    return networkAdsDataSource.getAdsData(requestParamsBuilder);
  }

  public Single<Listings> getAds(GetAdsRequestParams.Builder requestParamsBuilder) {
    return networkAdsDataSource.getAds(requestParamsBuilder);
  }

  /**
   * The mapper creates a fresh builder from the filters. The data source then sets the page size
   * and builds the request, so nothing else needs setting here.
   */
  public Single<Integer> getNumberOfAds(SearchFilters searchFilters) {
    GetAdsRequestParams.Builder requestParamsBuilder = requestParamsBuilderMapper.apply(searchFilters);
    return networkAdsDataSource.getNumberOfAds(requestParamsBuilder);
  }

  public Single<AdvertDetail> getAdvertDetails(String advertId, int width, int height) {
    return networkAdsDataSource.getAdvertDetails(advertId, width, height);
  }

  public Single<PaidAds> getPaidAds(List<String> paidAdsIds) {
    return networkAdsDataSource.getPaidAds(paidAdsIds);
  }
}
