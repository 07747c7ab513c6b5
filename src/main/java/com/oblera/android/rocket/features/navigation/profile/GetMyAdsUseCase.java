/*
 * Fetches the current user's own listings one page at a time, sorted newest first, and looks up
 * paid-ad data for a list of ad ids, both through the ads agent.
 */
package com.oblera.android.rocket.features.navigation.profile;

import android.support.annotation.Nullable;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.ads.AdsAgent;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.rest.model.ads.Listings;
import com.oblera.android.rocket.rest.model.ads.PaidAds;
import com.oblera.android.rocket.rest.params.GetAdsRequestParams;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

class GetMyAdsUseCase {

  private final AuthenticationAgent authenticationAgent;
  private final AdsAgent adsAgent;

  @Inject GetMyAdsUseCase(AuthenticationAgent authenticationAgent, AdsAgent adsAgent) {
    this.authenticationAgent = authenticationAgent;
    this.adsAgent = adsAgent;
  }

  /**
   * The cursor may be null. The page size comes from a shared constant, and the user id is read
   * from the authentication agent at call time, so each call uses whoever is signed in then.
   */
  public Single<Listings> getAds(@Nullable String afterEndCursor) {
    GetAdsRequestParams.Builder builder =
        new GetAdsRequestParams.Builder().setCount(Constants.AD_SEARCH_RESULTS_PAGE_LENGTH)
            .setAfterEndCursor(afterEndCursor)
            .setUserId(authenticationAgent.getUserId())
            .setSortOrder("CREATED_DESC");
    return adsAgent.getAds(builder);
  }

  /**
   * Passes the ids straight to the ads agent with no filtering; an empty list is forwarded as is.
   */
  public Single<PaidAds> getPaidAds(List<String> adIds) {
    return adsAgent.getPaidAds(adIds);
  }
}
