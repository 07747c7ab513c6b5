/*
 * Fills the analytics, presenter and preferences fields of a RocketMapFragment from providers it
 * holds. injectMembers calls get() on each provider in that order, once per call. The static
 * inject methods set one field the same way, without an injector instance. Whether a fresh or
 * shared object lands in a field depends on the provider.
 */
package com.oblera.android.rocket.map;

import android.content.SharedPreferences;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RocketMapFragment_MembersInjector implements MembersInjector<RocketMapFragment> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<RocketMapPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Providers are stored, not resolved, so nothing is created until injection runs.
   */
  public RocketMapFragment_MembersInjector(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<RocketMapPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RocketMapFragment> create(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<RocketMapPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RocketMapFragment_MembersInjector(
        analyticUtilsProvider, presenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(RocketMapFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must stay non-private for this class in the same
    // package to reach them.
    instance.analyticUtils = analyticUtilsProvider.get();
    instance.presenter = presenterProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Each single-field variant calls get() on its provider once, just like the matching line in
   * injectMembers.
   */
  public static void injectAnalyticUtils(
      RocketMapFragment instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectPresenter(
      RocketMapFragment instance, Provider<RocketMapPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSharedPreferences(
      RocketMapFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
