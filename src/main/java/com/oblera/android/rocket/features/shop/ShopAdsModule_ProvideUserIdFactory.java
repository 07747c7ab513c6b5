/*
 * Supplies the user id string held by ShopAdsModule. Each get() call asks the module again.
 */
package com.oblera.android.rocket.features.shop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopAdsModule_ProvideUserIdFactory implements Factory<String> {
  private final ShopAdsModule module;

  public ShopAdsModule_ProvideUserIdFactory(ShopAdsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // A null from provideUserId() fails here with a NullPointerException carrying this message,
    // instead of being injected.
    return Preconditions.checkNotNull(
        module.provideUserId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ShopAdsModule module) {
    return new ShopAdsModule_ProvideUserIdFactory(module);
  }
}
