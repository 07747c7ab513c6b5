/*
 * Sets the four injectable fields of a ProfileFragment from providers held since construction.
 * injectMembers rejects a null fragment and then calls each provider's get() once, in a fixed
 * order, writing the result straight into the fragment's field. The static inject methods set one
 * field each from a given provider, so a caller can inject fields one at a time without building
 * an injector.
 */
package com.oblera.android.rocket.features.navigation.profile;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  /**
   * The providers are stored without being resolved; get() runs on every injection, so whether
   * fragments share one instance depends on how each provider is bound.
   */
  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<CategoriesAgent> categoriesAgentProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  public ProfileFragment_MembersInjector(
      Provider<ProfilePresenter> presenterProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.houstonValuesProvider = houstonValuesProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfilePresenter> presenterProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    return new ProfileFragment_MembersInjector(
        presenterProvider, analyticUtilsProvider, categoriesAgentProvider, houstonValuesProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Fails before any provider is touched, so a null fragment triggers no provider side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws partway through, the fields assigned before it stay set and the later
    // ones keep their previous values.
    instance.presenter = presenterProvider.get();
    instance.analyticUtils = analyticUtilsProvider.get();
    instance.categoriesAgent = categoriesAgentProvider.get();
    instance.houstonValues = houstonValuesProvider.get();
  }

  /**
   * Takes a provider rather than a value and calls get() itself; there is no null check, so a null
   * instance throws when the field is written.
   */
  public static void injectPresenter(
      ProfileFragment instance, Provider<ProfilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAnalyticUtils(
      ProfileFragment instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectCategoriesAgent(
      ProfileFragment instance, Provider<CategoriesAgent> categoriesAgentProvider) {
    instance.categoriesAgent = categoriesAgentProvider.get();
  }

  public static void injectHoustonValues(
      ProfileFragment instance, Provider<HoustonValues> houstonValuesProvider) {
    instance.houstonValues = houstonValuesProvider.get();
  }
}
