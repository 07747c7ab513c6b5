/*
 * Fills the five @Inject fields of AdsListFragment from providers given at construction.
 * injectMembers sets all of them in one pass, while each static inject method sets a single field;
 * both write the fields directly, so they rely on package access to AdsListFragment.
 * AdsListFragment.onCreate expects these fields set before it builds its adapter from
 * analyticUtils and categoryAgent.
 */
package com.oblera.android.rocket.features.navigation;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdsListFragment_MembersInjector implements MembersInjector<AdsListFragment> {
  /**
   * One provider per injected field; each is asked for a value only at injection time, not here.
   */
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CreateSearchFilters> createSearchFiltersProvider;

  private final Provider<RegionsAgent> regionsAgentProvider;

  private final Provider<CategoriesAgent> categoryAgentProvider;

  public AdsListFragment_MembersInjector(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CreateSearchFilters> createSearchFiltersProvider,
      Provider<RegionsAgent> regionsAgentProvider,
      Provider<CategoriesAgent> categoryAgentProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.createSearchFiltersProvider = createSearchFiltersProvider;
    this.regionsAgentProvider = regionsAgentProvider;
    this.categoryAgentProvider = categoryAgentProvider;
  }

  public static MembersInjector<AdsListFragment> create(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CreateSearchFilters> createSearchFiltersProvider,
      Provider<RegionsAgent> regionsAgentProvider,
      Provider<CategoriesAgent> categoryAgentProvider) {
    return new AdsListFragment_MembersInjector(
        analyticUtilsProvider,
        dataManagerProvider,
        createSearchFiltersProvider,
        regionsAgentProvider,
        categoryAgentProvider);
  }

  @Override
  public void injectMembers(AdsListFragment instance) {
    // A null fragment is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per call; whether repeated injections share instances depends
    // on the provider's scoping.
    instance.analyticUtils = analyticUtilsProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.createSearchFilters = createSearchFiltersProvider.get();
    instance.regionsAgent = regionsAgentProvider.get();
    instance.categoryAgent = categoryAgentProvider.get();
  }

  /**
   * Sets one field, reading its provider once at call time; the instance is not checked, so a null
   * instance fails at the field write.
   */
  public static void injectAnalyticUtils(
      AdsListFragment instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectDataManager(
      AdsListFragment instance, Provider<DataManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectCreateSearchFilters(
      AdsListFragment instance, Provider<CreateSearchFilters> createSearchFiltersProvider) {
    instance.createSearchFilters = createSearchFiltersProvider.get();
  }

  public static void injectRegionsAgent(
      AdsListFragment instance, Provider<RegionsAgent> regionsAgentProvider) {
    instance.regionsAgent = regionsAgentProvider.get();
  }

  public static void injectCategoryAgent(
      AdsListFragment instance, Provider<CategoriesAgent> categoryAgentProvider) {
    instance.categoryAgent = categoryAgentProvider.get();
  }
}
