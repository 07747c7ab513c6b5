/*
 * Fills the two @Inject fields of CategoryFilterFragment, analyticUtils and presenter, from Dagger
 * providers; both fields are package-visible, so this class assigns them directly.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFilterFragment_MembersInjector
    implements MembersInjector<CategoryFilterFragment> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<CategoryFilterPresenter> presenterProvider;

  public CategoryFilterFragment_MembersInjector(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<CategoryFilterPresenter> presenterProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryFilterFragment> create(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<CategoryFilterPresenter> presenterProvider) {
    return new CategoryFilterFragment_MembersInjector(analyticUtilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CategoryFilterFragment instance) {
    // A null target fails with an explicit message before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticUtils = analyticUtilsProvider.get();
    // Each injection asks the provider again, so every fragment gets its own presenter unless the
    // binding is scoped.
    instance.presenter = presenterProvider.get();
  }

  /**
   * The static helpers each set one field, for callers that inject fields one at a time.
   */
  public static void injectAnalyticUtils(
      CategoryFilterFragment instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectPresenter(
      CategoryFilterFragment instance, Provider<CategoryFilterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
