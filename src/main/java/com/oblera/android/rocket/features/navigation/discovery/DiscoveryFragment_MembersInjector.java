/*
 * Fills a DiscoveryFragment's dependency fields from eight Providers that are stored at
 * construction and not resolved until injectMembers runs. injectMembers hands the first five
 * fields to the static helpers of AdsListFragment_MembersInjector, then assigns the
 * sharedPreferences, presenter and onboardingHintFactory fields itself. Each provider's get() is
 * called once per injection, in the order the statements appear. The public static inject helpers
 * set one field each, the same way injectMembers does.
 */
package com.oblera.android.rocket.features.navigation.discovery;

import android.content.SharedPreferences;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.features.navigation.AdsListFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsAgent;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingHintFactory;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryFragment_MembersInjector
    implements MembersInjector<DiscoveryFragment> {
  /**
   * Providers are kept instead of resolved values, so each injectMembers call obtains its objects
   * at injection time; whether get() returns a new or a shared instance depends on how each
   * provider is bound.
   */
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CreateSearchFilters> createSearchFiltersProvider;

  private final Provider<RegionsAgent> regionsAgentProvider;

  private final Provider<CategoriesAgent> categoryAgentProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DiscoveryPresenter> presenterProvider;

  private final Provider<OnboardingHintFactory> onboardingHintFactoryProvider;

  public DiscoveryFragment_MembersInjector(Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CreateSearchFilters> createSearchFiltersProvider,
      Provider<RegionsAgent> regionsAgentProvider, Provider<CategoriesAgent> categoryAgentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DiscoveryPresenter> presenterProvider,
      Provider<OnboardingHintFactory> onboardingHintFactoryProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.createSearchFiltersProvider = createSearchFiltersProvider;
    this.regionsAgentProvider = regionsAgentProvider;
    this.categoryAgentProvider = categoryAgentProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.onboardingHintFactoryProvider = onboardingHintFactoryProvider;
  }

  /**
   * Static factory equal to calling the constructor, with the result typed as the MembersInjector
   * interface rather than this class.
   */
  public static MembersInjector<DiscoveryFragment> create(
      Provider<AnalyticUtils> analyticUtilsProvider, Provider<DataManager> dataManagerProvider,
      Provider<CreateSearchFilters> createSearchFiltersProvider,
      Provider<RegionsAgent> regionsAgentProvider, Provider<CategoriesAgent> categoryAgentProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DiscoveryPresenter> presenterProvider,
      Provider<OnboardingHintFactory> onboardingHintFactoryProvider) {
    return new DiscoveryFragment_MembersInjector(analyticUtilsProvider, dataManagerProvider,
        createSearchFiltersProvider, regionsAgentProvider, categoryAgentProvider,
        sharedPreferencesProvider, presenterProvider, onboardingHintFactoryProvider);
  }

  @Override
  public void injectMembers(DiscoveryFragment instance) {
    // An explicit check makes a null target fail here with a clear message, before any provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These helpers take the provider rather than a value, so for these five fields the get() call
    // happens inside AdsListFragment_MembersInjector.
    AdsListFragment_MembersInjector.injectAnalyticUtils(instance, analyticUtilsProvider);
    AdsListFragment_MembersInjector.injectDataManager(instance, dataManagerProvider);
    AdsListFragment_MembersInjector.injectCreateSearchFilters(instance, createSearchFiltersProvider);
    AdsListFragment_MembersInjector.injectRegionsAgent(instance, regionsAgentProvider);
    AdsListFragment_MembersInjector.injectCategoryAgent(instance, categoryAgentProvider);
    // The three remaining fields are assigned directly, so they must stay visible to this package;
    // each call here is one get() on its provider.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.presenter = presenterProvider.get();
    instance.onboardingHintFactory = onboardingHintFactoryProvider.get();
  }

  /**
   * Sets only sharedPreferences and does not check the instance for null, unlike injectMembers.
   */
  public static void injectSharedPreferences(DiscoveryFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectPresenter(DiscoveryFragment instance,
      Provider<DiscoveryPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectOnboardingHintFactory(DiscoveryFragment instance,
      Provider<OnboardingHintFactory> onboardingHintFactoryProvider) {
    instance.onboardingHintFactory = onboardingHintFactoryProvider.get();
  }
}
