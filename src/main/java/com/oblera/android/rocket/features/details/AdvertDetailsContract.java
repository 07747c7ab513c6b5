/*
 * Groups the interfaces through which the advert details presenter and its screens talk. The
 * presenter receives a `View` through `setView` and pushes adverts, banners, carousels, errors and
 * delete or report prompts to it. `ActivityView` covers the hosting activity's toolbar buttons.
 */
package com.oblera.android.rocket.features.details;

import com.oblera.android.rocket.features.advertising.AppNexusBannerParams;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.SimilarAdListing;

import java.util.List;

public class AdvertDetailsContract {

  /**
   * Driven by the screen. `setView` supplies the target for the show calls that follow.
   */
  interface Presenter {
    void setView(View view);
    void showCurrentAd();
    void reportButtonClicked();
    void showCarousel();
  }

  interface ActivityView {
    void setManageAdButtonVisibility(boolean visible);

    boolean canBeEditedOrDeleted();

    /**
     * Same signature as the method on `View`, so one advert can be shown on both the activity and
     * the fragment.
     */
    void showAdvertDetail(AdvertDetail advertDetail, boolean inUserAdTab);

    void showActionButtonsForSeller();
  }

  public interface View {
    void showSimilarAd(AdvertDetail advertDetail);
    void showShopAd(AdvertDetail advertDetail);
    void loadAppNexusBanner(AppNexusBannerParams appNexusBannerParams);
    void loadTextLinkBanner(AppNexusBannerParams params);
    void showAdvertDetail(AdvertDetail advertDetail, boolean inUserAdTab);
    void loadAdFailed(Throwable throwable);
    void adDeleted();
    void showDeleteAdError();
    void showDeleteAdDialog();
    /**
     * `isBuyer` tells the view whether the current user is viewing the advert as a buyer.
     */
    void showReportAdButton(boolean isBuyer);

    void showShopCarouselAds(List<CarouselShopAdDetails> carouselShopAdsDetails);

    void showSimilarCarouselAds(List<SimilarAdListing.SimilarAd> carouselSimilarAds);

    void hideShopCarouselAds();

    void hideSimilarCarouselAds();

    void hideAdvertisingBanners();

    void showReportAd(String advertName);
  }
}
