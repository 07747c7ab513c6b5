/*
 * Fetches one shop by id by handing the id straight to ShopAgent and returning that agent's
 * Single, without any further transformation here.
 */
package com.oblera.android.rocket.features.shop;

import com.oblera.android.rocket.shop.Shop;
import com.oblera.android.rocket.shop.ShopAgent;

import io.reactivex.Single;

import javax.inject.Inject;

public class GetShopUseCase {

  private final ShopAgent shopAgent;

  @Inject public GetShopUseCase(ShopAgent shopAgent) {
    this.shopAgent = shopAgent;
  }

  public Single<Shop> execute(String shopId) {
    return shopAgent.getShopById(shopId);
  }
}
