/*
 * Dagger factory for GetShopUseCase. It keeps a ShopAgent provider, and each get() builds a new
 * use case around the agent that provider returns at that moment. DaggerShopComponent obtains
 * instances through create().
 */
package com.oblera.android.rocket.features.shop;

import com.oblera.android.rocket.shop.ShopAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShopUseCase_Factory implements Factory<GetShopUseCase> {
  private final Provider<ShopAgent> shopAgentProvider;

  public GetShopUseCase_Factory(Provider<ShopAgent> shopAgentProvider) {
    this.shopAgentProvider = shopAgentProvider;
  }

  @Override
  public GetShopUseCase get() {
    return new GetShopUseCase(shopAgentProvider.get());
  }

  public static Factory<GetShopUseCase> create(Provider<ShopAgent> shopAgentProvider) {
    return new GetShopUseCase_Factory(shopAgentProvider);
  }
}
