/*
 * Fills the three injected fields of a FiltersFragment from providers: analytics utils, the
 * presenter and the onboarding hint factory. injectMembers rejects a null fragment, then asks each
 * provider once, in that order. Each static inject method sets just one field. Writing the fields
 * directly from this class requires them to be non-private in FiltersFragment.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.features.navigation.onboarding.OnboardingHintFactory;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FiltersFragment_MembersInjector implements MembersInjector<FiltersFragment> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<FiltersPresenter> presenterProvider;

  private final Provider<OnboardingHintFactory> onboardingHintFactoryProvider;

  public FiltersFragment_MembersInjector(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<FiltersPresenter> presenterProvider,
      Provider<OnboardingHintFactory> onboardingHintFactoryProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.presenterProvider = presenterProvider;
    this.onboardingHintFactoryProvider = onboardingHintFactoryProvider;
  }

  public static MembersInjector<FiltersFragment> create(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<FiltersPresenter> presenterProvider,
      Provider<OnboardingHintFactory> onboardingHintFactoryProvider) {
    return new FiltersFragment_MembersInjector(
        analyticUtilsProvider, presenterProvider, onboardingHintFactoryProvider);
  }

  @Override
  public void injectMembers(FiltersFragment instance) {
    // Fails with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may return a new or a shared object, depending on how the component scopes that
    // binding.
    instance.analyticUtils = analyticUtilsProvider.get();
    instance.presenter = presenterProvider.get();
    instance.onboardingHintFactory = onboardingHintFactoryProvider.get();
  }

  public static void injectAnalyticUtils(
      FiltersFragment instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectPresenter(
      FiltersFragment instance, Provider<FiltersPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectOnboardingHintFactory(
      FiltersFragment instance, Provider<OnboardingHintFactory> onboardingHintFactoryProvider) {
    instance.onboardingHintFactory = onboardingHintFactoryProvider.get();
  }
}
