/*
 * Creates GetAdsUseCase instances for Dagger, drawing the ads agent, categories agent and avatar
 * size from their providers on every get() call.
 */
package com.oblera.android.rocket.ads;

import com.oblera.android.rocket.categories.CategoriesAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAdsUseCase_Factory implements Factory<GetAdsUseCase> {
  private final Provider<AdsAgent> adsAgentProvider;

  private final Provider<CategoriesAgent> categoriesAgentProvider;

  /**
   * Supplies the value bound under the name ad_list_avatar for GetAdsUseCase's int constructor
   * parameter; a null from it would throw a NullPointerException on unboxing in get().
   */
  private final Provider<Integer> avatarSizeProvider;

  public GetAdsUseCase_Factory(
      Provider<AdsAgent> adsAgentProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<Integer> avatarSizeProvider) {
    this.adsAgentProvider = adsAgentProvider;
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.avatarSizeProvider = avatarSizeProvider;
  }

  @Override
  public GetAdsUseCase get() {
    return new GetAdsUseCase(
        adsAgentProvider.get(), categoriesAgentProvider.get(), avatarSizeProvider.get());
  }

  public static Factory<GetAdsUseCase> create(
      Provider<AdsAgent> adsAgentProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<Integer> avatarSizeProvider) {
    return new GetAdsUseCase_Factory(adsAgentProvider, categoriesAgentProvider, avatarSizeProvider);
  }
}
