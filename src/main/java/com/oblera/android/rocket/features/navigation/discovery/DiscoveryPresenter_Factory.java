/*
 * Builds DiscoveryPresenter instances for dependency injection. It holds one javax.inject Provider
 * per constructor dependency and asks each for a value whenever a presenter is requested. The
 * static create method and the public constructor both wrap the same fourteen providers. get then
 * pulls from them in a fixed order and passes the results positionally to the presenter
 * constructor. Nothing is shared between presenters except what the providers themselves return,
 * so the Provider handed in decides how each dependency is scoped.
 */
package com.oblera.android.rocket.features.navigation.discovery;

import android.content.SharedPreferences;

import com.oblera.android.rocket.ads.GetAdsUseCase;
import com.oblera.android.rocket.appindexing.discovery.DiscoveryAppIndexingAgent;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.PopularCategoriesAgent;
import com.oblera.android.rocket.deeplink.discovery.DeepLinkToDiscoveryUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingAgent;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingTracker;
import com.oblera.android.rocket.location.LocationAgent;
import com.oblera.android.rocket.shop.ShopAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryPresenter_Factory implements Factory<DiscoveryPresenter> {
  /**
   * Each provider field is read only inside get, never in the constructor, so no dependency is
   * created until a presenter is actually requested.
   */
  private final Provider<FiltersAgent> filtersAgentProvider;

  private final Provider<CategoryFiltersAgent> categoryFiltersAgentProvider;

  private final Provider<DeepLinkToDiscoveryUseCase> deepLinkDiscoveryUseCaseProvider;

  private final Provider<FilterMapper> filterMapperProvider;

  private final Provider<LocationAgent> locationAgentProvider;

  private final Provider<ShopAgent> shopAgentProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<CategoriesAgent> categoriesAgentProvider;

  /**
   * Supplies Android SharedPreferences, the only platform type among the dependencies; whichever
   * Provider is passed in decides which instance the presenter receives.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<DiscoveryAppIndexingAgent> discoveryAppIndexingProvider;

  private final Provider<OnboardingAgent> onboardingAgentProvider;

  private final Provider<OnboardingTracker> onboardingTrackerProvider;

  private final Provider<GetAdsUseCase> getAdsUseCaseProvider;

  private final Provider<PopularCategoriesAgent> popularCategoriesAgentProvider;

  /**
   * Stores the providers as given, without calling them or checking for null; a null provider only
   * shows up as a NullPointerException later, when get calls it.
   */
  public DiscoveryPresenter_Factory(
      Provider<FiltersAgent> filtersAgentProvider,
      Provider<CategoryFiltersAgent> categoryFiltersAgentProvider,
      Provider<DeepLinkToDiscoveryUseCase> deepLinkDiscoveryUseCaseProvider,
      Provider<FilterMapper> filterMapperProvider,
      Provider<LocationAgent> locationAgentProvider,
      Provider<ShopAgent> shopAgentProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DiscoveryAppIndexingAgent> discoveryAppIndexingProvider,
      Provider<OnboardingAgent> onboardingAgentProvider,
      Provider<OnboardingTracker> onboardingTrackerProvider,
      Provider<GetAdsUseCase> getAdsUseCaseProvider,
      Provider<PopularCategoriesAgent> popularCategoriesAgentProvider) {
    this.filtersAgentProvider = filtersAgentProvider;
    this.categoryFiltersAgentProvider = categoryFiltersAgentProvider;
    this.deepLinkDiscoveryUseCaseProvider = deepLinkDiscoveryUseCaseProvider;
    this.filterMapperProvider = filterMapperProvider;
    this.locationAgentProvider = locationAgentProvider;
    this.shopAgentProvider = shopAgentProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.preferencesProvider = preferencesProvider;
    this.discoveryAppIndexingProvider = discoveryAppIndexingProvider;
    this.onboardingAgentProvider = onboardingAgentProvider;
    this.onboardingTrackerProvider = onboardingTrackerProvider;
    this.getAdsUseCaseProvider = getAdsUseCaseProvider;
    this.popularCategoriesAgentProvider = popularCategoriesAgentProvider;
  }

  @Override
  public DiscoveryPresenter get() {
    // Calls get on every provider on each invocation, so an unscoped dependency yields a fresh
    // object per presenter while a scoped one is reused. The arguments are positional, from the
    // filters agent first to the popular categories agent last. All fourteen types differ, so
    // reordering this list without also reordering the presenter constructor fails to compile
    // rather than wiring the wrong objects.
    return new DiscoveryPresenter(
        filtersAgentProvider.get(),
        categoryFiltersAgentProvider.get(),
        deepLinkDiscoveryUseCaseProvider.get(),
        filterMapperProvider.get(),
        locationAgentProvider.get(),
        shopAgentProvider.get(),
        analyticUtilsProvider.get(),
        categoriesAgentProvider.get(),
        preferencesProvider.get(),
        discoveryAppIndexingProvider.get(),
        onboardingAgentProvider.get(),
        onboardingTrackerProvider.get(),
        getAdsUseCaseProvider.get(),
        popularCategoriesAgentProvider.get());
  }

  public static Factory<DiscoveryPresenter> create(
      Provider<FiltersAgent> filtersAgentProvider,
      Provider<CategoryFiltersAgent> categoryFiltersAgentProvider,
      Provider<DeepLinkToDiscoveryUseCase> deepLinkDiscoveryUseCaseProvider,
      Provider<FilterMapper> filterMapperProvider,
      Provider<LocationAgent> locationAgentProvider,
      Provider<ShopAgent> shopAgentProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DiscoveryAppIndexingAgent> discoveryAppIndexingProvider,
      Provider<OnboardingAgent> onboardingAgentProvider,
      Provider<OnboardingTracker> onboardingTrackerProvider,
      Provider<GetAdsUseCase> getAdsUseCaseProvider,
      Provider<PopularCategoriesAgent> popularCategoriesAgentProvider) {
    // Static entry point that only forwards to the constructor, so each call returns a new
    // factory. The dependency-free BackupFiltersDataSource_Factory instead shares one instance.
    return new DiscoveryPresenter_Factory(
        filtersAgentProvider,
        categoryFiltersAgentProvider,
        deepLinkDiscoveryUseCaseProvider,
        filterMapperProvider,
        locationAgentProvider,
        shopAgentProvider,
        analyticUtilsProvider,
        categoriesAgentProvider,
        preferencesProvider,
        discoveryAppIndexingProvider,
        onboardingAgentProvider,
        onboardingTrackerProvider,
        getAdsUseCaseProvider,
        popularCategoriesAgentProvider);
  }
}
