/*
 * Supplies the shop id string held by ShopAdsModule. Each get() call asks the module again.
 */
package com.oblera.android.rocket.features.shop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopAdsModule_ProvideShopIdFactory implements Factory<String> {
  private final ShopAdsModule module;

  public ShopAdsModule_ProvideShopIdFactory(ShopAdsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // checkNotNull throws NullPointerException with this message when provideShopId() returns
    // null, because the binding is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideShopId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ShopAdsModule module) {
    return new ShopAdsModule_ProvideShopIdFactory(module);
  }
}
