/*
 * Fills the presenter field of a ShopInfoFragment from a Provider<ShopPresenter>. Each injection
 * asks the provider again, so whether fragments share a presenter depends on what the provider
 * returns.
 */
package com.oblera.android.rocket.features.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopInfoFragment_MembersInjector implements MembersInjector<ShopInfoFragment> {
  private final Provider<ShopPresenter> presenterProvider;

  public ShopInfoFragment_MembersInjector(Provider<ShopPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopInfoFragment> create(
      Provider<ShopPresenter> presenterProvider) {
    return new ShopInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopInfoFragment instance) {
    // A null fragment fails fast here with a descriptive message, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ShopInfoFragment instance, Provider<ShopPresenter> presenterProvider) {
    // Static form of the same assignment, taking the provider as an argument.
    instance.presenter = presenterProvider.get();
  }
}
