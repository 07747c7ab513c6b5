/*
 * Turns the user's SearchFilters into an unbuilt GetAdsRequestParams builder. It copies the query,
 * sort order, category and category filters, and adds location and region only when those features
 * are switched on in Constants.
 */
package com.oblera.android.rocket.ads;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.Filters;
import com.oblera.android.rocket.features.navigation.discovery.filters.SearchFilters;
import com.oblera.android.rocket.rest.params.GetAdsRequestParams;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

class RequestParamsBuilderMapper implements Function<SearchFilters, GetAdsRequestParams.Builder> {

  @Inject
  RequestParamsBuilderMapper() {
  }

  @Override
  public GetAdsRequestParams.Builder apply(@NonNull SearchFilters searchFilters) {
    Filters filters = searchFilters.getFilters();
    List<CategoryFilter> categoryFilters = searchFilters.getCategoryFilterList();

    // A fresh builder on each call, returned unbuilt so later steps can still set the page size
    // and other fields before build().
    GetAdsRequestParams.Builder requestParamsBuilder = new GetAdsRequestParams.Builder();
    requestParamsBuilder
        .setSearchQuery(filters.getQueryText())
        .setSortOrder(filters.getSortOrderKey())
        .setCategoryId(filters.getCategoryId())
        .setCategoryFilters(categoryFilters);

    // When this flag is off, no location is set on the builder, whatever the filters hold.
    if (Constants.BUYER_LOCATION_ENABLED) {
      requestParamsBuilder.setLocation(filters.getLocationWithRadius());
    }

    if (Constants.REGIONS_ENABLED) {
      requestParamsBuilder.setRegionId(filters.getRegionId());
    }

    return requestParamsBuilder;
  }
}
