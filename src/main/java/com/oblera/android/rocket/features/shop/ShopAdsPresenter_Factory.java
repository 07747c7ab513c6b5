/*
 * Builds a new ShopAdsPresenter on each get() call from three providers: the ads use case, the
 * shop id string and the user id string. The providers are read only inside get(), so each
 * presenter receives whatever values they supply at that moment.
 */
package com.oblera.android.rocket.features.shop;

import com.oblera.android.rocket.ads.GetAdsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopAdsPresenter_Factory implements Factory<ShopAdsPresenter> {
  private final Provider<GetAdsUseCase> getAdsUseCaseProvider;

  private final Provider<String> shopIdProvider;

  private final Provider<String> userIdProvider;

  public ShopAdsPresenter_Factory(
      Provider<GetAdsUseCase> getAdsUseCaseProvider,
      Provider<String> shopIdProvider,
      Provider<String> userIdProvider) {
    this.getAdsUseCaseProvider = getAdsUseCaseProvider;
    this.shopIdProvider = shopIdProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public ShopAdsPresenter get() {
    // Order matters here: both ids are Strings, so swapping the shop and user providers would
    // still compile but would put each id into the other's constructor parameter.
    return new ShopAdsPresenter(
        getAdsUseCaseProvider.get(), shopIdProvider.get(), userIdProvider.get());
  }

  public static Factory<ShopAdsPresenter> create(
      Provider<GetAdsUseCase> getAdsUseCaseProvider,
      Provider<String> shopIdProvider,
      Provider<String> userIdProvider) {
    // Wraps the three providers without calling them; nothing is resolved until get().
    return new ShopAdsPresenter_Factory(getAdsUseCaseProvider, shopIdProvider, userIdProvider);
  }
}
