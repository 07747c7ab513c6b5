/*
 * Dagger Factory that supplies HoustonSDK by resolving the analytics agent, popular-categories
 * agent and Gson providers and passing them to HoustonModule.providesHoustonSDK. Each get builds a
 * fresh SDK with new callbacks and a fresh local-config refresh. Sharing one instance depends on
 * how this factory is wrapped.
 */
package com.oblera.android.rocket.houston;

import com.google.gson.Gson;
import com.oblera.android.houstonsdk.HoustonSDK;
import com.oblera.android.rocket.analytics.AnalyticsAgent;
import com.oblera.android.rocket.categories.PopularCategoriesAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HoustonModule_ProvidesHoustonSDKFactory implements Factory<HoustonSDK> {
  private final HoustonModule module;

  private final Provider<AnalyticsAgent> analyticsAgentProvider;

  private final Provider<PopularCategoriesAgent> popularCategoriesAgentProvider;

  private final Provider<Gson> gsonProvider;

  public HoustonModule_ProvidesHoustonSDKFactory(
      HoustonModule module,
      Provider<AnalyticsAgent> analyticsAgentProvider,
      Provider<PopularCategoriesAgent> popularCategoriesAgentProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.analyticsAgentProvider = analyticsAgentProvider;
    this.popularCategoriesAgentProvider = popularCategoriesAgentProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public HoustonSDK get() {
    // The providers are resolved in parameter order, so their instances are created before the
    // module method runs. A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesHoustonSDK(
            analyticsAgentProvider.get(), popularCategoriesAgentProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that does the same as the constructor.
   */
  public static Factory<HoustonSDK> create(
      HoustonModule module,
      Provider<AnalyticsAgent> analyticsAgentProvider,
      Provider<PopularCategoriesAgent> popularCategoriesAgentProvider,
      Provider<Gson> gsonProvider) {
    return new HoustonModule_ProvidesHoustonSDKFactory(
        module, analyticsAgentProvider, popularCategoriesAgentProvider, gsonProvider);
  }
}
