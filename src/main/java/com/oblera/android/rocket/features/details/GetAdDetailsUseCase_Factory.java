/*
 * Builds GetAdDetailsUseCase instances for Dagger from five providers that it keeps as fields. The
 * constructor only stores the providers. Each call to get() pulls a value from every provider and
 * passes them, in a fixed order, to the use case constructor.
 */
package com.oblera.android.rocket.features.details;

import com.oblera.android.rocket.ads.AdsAgent;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.shop.ShopAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAdDetailsUseCase_Factory implements Factory<GetAdDetailsUseCase> {
  private final Provider<ShopAgent> shopAgentProvider;

  private final Provider<CategoriesAgent> categoriesAgentProvider;

  private final Provider<AdsAgent> adsAgentProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  /**
   * Supplies the avatar size as an Integer, the fifth constructor argument.
   */
  private final Provider<Integer> avatarSizeProvider;

  public GetAdDetailsUseCase_Factory(
      Provider<ShopAgent> shopAgentProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<AdsAgent> adsAgentProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<Integer> avatarSizeProvider) {
    this.shopAgentProvider = shopAgentProvider;
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.adsAgentProvider = adsAgentProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.avatarSizeProvider = avatarSizeProvider;
  }

  @Override
  public GetAdDetailsUseCase get() {
    // Each call resolves all five providers again. Whether the agents are shared across use cases
    // therefore depends on what those providers return, not on this factory.
    return new GetAdDetailsUseCase(
        shopAgentProvider.get(),
        categoriesAgentProvider.get(),
        adsAgentProvider.get(),
        analyticUtilsProvider.get(),
        avatarSizeProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the result through the
   * Factory interface.
   */
  public static Factory<GetAdDetailsUseCase> create(
      Provider<ShopAgent> shopAgentProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<AdsAgent> adsAgentProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<Integer> avatarSizeProvider) {
    return new GetAdDetailsUseCase_Factory(
        shopAgentProvider,
        categoriesAgentProvider,
        adsAgentProvider,
        analyticUtilsProvider,
        avatarSizeProvider);
  }
}
