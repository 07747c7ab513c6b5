/*
 * Declares the two view contracts the shop presenters call. ShopAdsView receives a first page
 * through showAds and each further page through showMoreAds, and View receives one Shop.
 */
package com.oblera.android.rocket.features.shop;

import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.shop.Shop;

import java.util.List;

public interface ShopContract {

  interface ShopAdsView {
    void showLoading();
    void showLoadingMore();
    void showError(Throwable throwable);
    void showAds(final List<AdvertDetail> ads);
    void showMoreAds(final List<AdvertDetail> ads);
  }

  /**
   * Implemented by ShopInfoFragment and driven by ShopPresenter.
   */
  interface View {
    void showLoading();
    void showError(Throwable throwable);
    void showShop(Shop shop);

  }
}
