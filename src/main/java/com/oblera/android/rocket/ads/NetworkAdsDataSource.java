/*
 * Sends GraphQL queries for ads to servers whose URLs come from HoustonValues and unwraps the data
 * from each response. Search, count and detail queries share one endpoint call through
 * singleGetAds. Paid ads go to a separate URL and endpoint method. Every search and count request
 * is built with the same constant page size.
 */
package com.oblera.android.rocket.ads;

import com.google.gson.JsonObject;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.graphqlutils.GraphQLResponse;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.model.ads.AdData;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.Listings;
import com.oblera.android.rocket.rest.model.ads.PaidAds;
import com.oblera.android.rocket.rest.params.GetAdsRequestParams;
import com.oblera.android.rocket.rest.service.GraphQLServices;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

class NetworkAdsDataSource {

  private final RocketAPIEndpoints rocketAPIEndpoints;
  private final HoustonValues houstonValues;

  @Inject
  NetworkAdsDataSource(RocketAPIEndpoints rocketAPIEndpoints,
                       HoustonValues houstonValues) {
    this.rocketAPIEndpoints = rocketAPIEndpoints;
    this.houstonValues = houstonValues;
  }

  /**
   * GraphQLServices.getAds and the builder's build() run as soon as this method is called, before
   * any subscription.
   */
  public Single<AdData> getAdsData(GetAdsRequestParams.Builder requestParamsBuilder) {
    return singleGetAds(GraphQLServices.getAds(getAdsRequestParams(requestParamsBuilder)))
        .map(GraphQLResponse::getData);
  }

  public Single<Listings> getAds(GetAdsRequestParams.Builder requestParamsBuilder) {
    return getAdsData(requestParamsBuilder).map(AdData::getSearchListings);
  }

  /**
   * Builds its request from the same params as a search, including the constant page size, but
   * reads only the total count of the listings.
   */
  public Single<Integer> getNumberOfAds(GetAdsRequestParams.Builder paramsBuilder) {
    JsonObject jsonObject = GraphQLServices.getNumberOfAds(getAdsRequestParams(paramsBuilder));

    return singleGetAds(jsonObject)
        .map(adsResponse -> adsResponse.getData().getSearchListings().getTotalCount());
  }

  public Single<AdvertDetail> getAdvertDetails(String advertId, int width, int height) {
    return singleGetAds(GraphQLServices.getAd(advertId, width, width, height))
        .map(data -> data.getData().getListing());
  }

  private Single<GraphQLResponse<AdData>> singleGetAds(JsonObject jsonObject) {
    return rocketAPIEndpoints.singleGraphQLQuery(houstonValues.getAdsServerUrl(), jsonObject);
  }

  /**
   * Overwrites any count already set on the caller's builder with the constant page length, then
   * builds; the builder itself stays changed afterwards.
   */
  private GetAdsRequestParams getAdsRequestParams(GetAdsRequestParams.Builder searchParamsBuilder) {
    return searchParamsBuilder.setCount(Constants.AD_SEARCH_RESULTS_PAGE_LENGTH).build();
  }

  /**
   * This does not use singleGetAds: it calls the paid ads URL through queryPaidAds instead.
   */
  public Single<PaidAds> getPaidAds(List<String> paidAdsIds) {
    JsonObject getPaidAdsGraphQLServiceRequest = GraphQLServices.getPaidAds(paidAdsIds);

    return rocketAPIEndpoints.queryPaidAds(houstonValues.getPaidAdsUrl(), getPaidAdsGraphQLServiceRequest)
        .map(GraphQLResponse::getData);
  }

}
