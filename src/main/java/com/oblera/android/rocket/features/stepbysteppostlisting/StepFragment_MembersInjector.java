/*
 * Fills StepFragment's three injected fields from their providers, calling get() once per field on
 * each injection.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepFragment_MembersInjector implements MembersInjector<StepFragment> {
  private final Provider<StepPresenter> presenterProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<CategoriesAgent> categoriesAgentProvider;

  public StepFragment_MembersInjector(
      Provider<StepPresenter> presenterProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<CategoriesAgent> categoriesAgentProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.categoriesAgentProvider = categoriesAgentProvider;
  }

  public static MembersInjector<StepFragment> create(
      Provider<StepPresenter> presenterProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<CategoriesAgent> categoriesAgentProvider) {
    return new StepFragment_MembersInjector(
        presenterProvider, analyticUtilsProvider, categoriesAgentProvider);
  }

  @Override
  public void injectMembers(StepFragment instance) {
    // A null target fails at once with NullPointerException, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is read again on every injection, so whether two fragments share an object
    // depends on that binding's scope.
    instance.presenter = presenterProvider.get();
    instance.analyticUtils = analyticUtilsProvider.get();
    instance.categoriesAgent = categoriesAgentProvider.get();
  }

  /**
   * Static helpers that set one field from its provider, for callers that inject fields one at a
   * time.
   */
  public static void injectPresenter(
      StepFragment instance, Provider<StepPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAnalyticUtils(
      StepFragment instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectCategoriesAgent(
      StepFragment instance, Provider<CategoriesAgent> categoriesAgentProvider) {
    instance.categoriesAgent = categoriesAgentProvider.get();
  }
}
