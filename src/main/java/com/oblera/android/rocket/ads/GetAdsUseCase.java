/*
 * Loads a page of ads and, in the same request, asks the server for categories and regions only
 * when none are held locally. On success it stores the returned regions and categories. It then
 * emits the listings, or fails with EmptyListingsException when the response holds none.
 */
package com.oblera.android.rocket.ads;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.ads.exceptions.EmptyListingsException;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.rest.model.ads.AdData;
import com.oblera.android.rocket.rest.model.ads.Listings;
import com.oblera.android.rocket.rest.params.GetAdsRequestParams;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class GetAdsUseCase {

  private final AdsAgent adsAgent;
  private final CategoriesAgent categoriesAgent;
  private final int avatarSize;

  @Inject
  public GetAdsUseCase(AdsAgent adsAgent,
                       CategoriesAgent categoriesAgent,
                       @Named("ad_list_avatar") int avatarSize) {
    this.adsAgent = adsAgent;
    this.categoriesAgent = categoriesAgent;
    this.avatarSize = avatarSize;
  }

  /**
   * The caller's builder is changed in place, and the two load flags are decided when this method
   * runs, not when the Single is subscribed.
   */
  public Single<Listings> getAds(GetAdsRequestParams.Builder requestParamsBuilder) {
    requestParamsBuilder.setAvatarSize(avatarSize);
    boolean hasSavedCategories = !categoriesAgent.getCategoriesOffline().isEmpty();
    requestParamsBuilder.setLoadCategories(!hasSavedCategories);
    boolean loadRegions = Constants.REGIONS_ENABLED && DataManager.getRegions() == null;
    requestParamsBuilder.setLoadRegions(loadRegions);

    // Both side effects run in order, regions first, before the listings are checked, so they are
    // stored even when the call then fails for missing listings.
    return this.adsAgent.getAdsData(requestParamsBuilder)
        .doOnSuccess(data -> DataManager.updateAvailableRegions(data.getRegions()))
        .doOnSuccess(adData -> categoriesAgent.saveCategories(adData.getCategories()))
        .flatMap(data -> {
          if (data.getSearchListings() == null) {
            throw new EmptyListingsException();
          }
          return Single.just(data.getSearchListings());
        })
        .doOnError(throwable -> Timber.e("onFailure error: %s %s %s", throwable.getMessage(), throwable.getStackTrace(), throwable.getClass()));
  }
}
