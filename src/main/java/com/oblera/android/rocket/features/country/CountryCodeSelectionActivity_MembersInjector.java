/*
 * Fills the activity's two @Inject fields, presenter and analyticUtils, from providers.
 * injectMembers sets both and fails fast on a null activity. The static helpers each set one field
 * from a given provider. Fields are assigned directly, so they must stay non-private and visible
 * in this package, as they are in the activity.
 */
package com.oblera.android.rocket.features.country;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class CountryCodeSelectionActivity_MembersInjector
    implements MembersInjector<CountryCodeSelectionActivity> {
  private final Provider<CountryCodeSelectionPresenter> presenterProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public CountryCodeSelectionActivity_MembersInjector(
      Provider<CountryCodeSelectionPresenter> presenterProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  public static MembersInjector<CountryCodeSelectionActivity> create(
      Provider<CountryCodeSelectionPresenter> presenterProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    return new CountryCodeSelectionActivity_MembersInjector(presenterProvider, analyticUtilsProvider);
  }

  @Override
  public void injectMembers(CountryCodeSelectionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection. A scoped provider returns the component's shared
    // instance; an unscoped one gives a new object.
    instance.presenter = presenterProvider.get();
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectPresenter(
      CountryCodeSelectionActivity instance,
      Provider<CountryCodeSelectionPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAnalyticUtils(
      CountryCodeSelectionActivity instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }
}
