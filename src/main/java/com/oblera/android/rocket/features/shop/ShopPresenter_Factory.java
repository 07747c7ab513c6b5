/*
 * Creates a new ShopPresenter on each get(), with the use case taken from the provider at that
 * moment; create only wraps a provider into such a factory.
 */
package com.oblera.android.rocket.features.shop;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopPresenter_Factory implements Factory<ShopPresenter> {
  private final Provider<GetShopUseCase> getShopUseCaseProvider;

  public ShopPresenter_Factory(Provider<GetShopUseCase> getShopUseCaseProvider) {
    this.getShopUseCaseProvider = getShopUseCaseProvider;
  }

  @Override
  public ShopPresenter get() {
    return new ShopPresenter(getShopUseCaseProvider.get());
  }

  public static Factory<ShopPresenter> create(Provider<GetShopUseCase> getShopUseCaseProvider) {
    return new ShopPresenter_Factory(getShopUseCaseProvider);
  }
}
