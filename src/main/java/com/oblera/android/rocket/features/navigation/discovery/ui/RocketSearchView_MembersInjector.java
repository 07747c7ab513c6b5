/*
 * Sets RocketSearchView's analyticUtils field from a provider, either through the MembersInjector
 * interface or through a static helper.
 */
package com.oblera.android.rocket.features.navigation.discovery.ui;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RocketSearchView_MembersInjector implements MembersInjector<RocketSearchView> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public RocketSearchView_MembersInjector(Provider<AnalyticUtils> analyticUtilsProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  public static MembersInjector<RocketSearchView> create(
      Provider<AnalyticUtils> analyticUtilsProvider) {
    return new RocketSearchView_MembersInjector(analyticUtilsProvider);
  }

  @Override
  public void injectMembers(RocketSearchView instance) {
    // A null target fails at once with a NullPointerException rather than when the field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call, so whether instances share one helper depends on how the
    // provider is scoped.
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectAnalyticUtils(
      RocketSearchView instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    // Unlike injectMembers, this static helper does not null-check instance.
    instance.analyticUtils = analyticUtilsProvider.get();
  }
}
