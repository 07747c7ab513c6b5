/*
 * Fills the fragment's three injected fields: presenter, analyticUtils and sharedPreferences. Each
 * value is read from its Provider at the moment of injection. injectMembers sets all three at
 * once, while each static inject method sets a single field from its own provider. The fields are
 * package-private, so this class must stay in the fragment's package.
 */
package com.oblera.android.rocket.features.userpreferences;

import android.content.SharedPreferences;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPreferenceCategoryFragment_MembersInjector
    implements MembersInjector<UserPreferenceCategoryFragment> {
  private final Provider<UserPreferenceCategoryPresenter> presenterProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserPreferenceCategoryFragment_MembersInjector(
      Provider<UserPreferenceCategoryPresenter> presenterProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<UserPreferenceCategoryFragment> create(
      Provider<UserPreferenceCategoryPresenter> presenterProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserPreferenceCategoryFragment_MembersInjector(
        presenterProvider, analyticUtilsProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(UserPreferenceCategoryFragment instance) {
    // Null is rejected up front with a NullPointerException so that no provider is queried for a
    // missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is made at injection time, so the values come from whatever the providers supply
    // at that call.
    instance.presenter = presenterProvider.get();
    instance.analyticUtils = analyticUtilsProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Sets only the presenter field; the other two fields stay as they are.
   */
  public static void injectPresenter(
      UserPreferenceCategoryFragment instance,
      Provider<UserPreferenceCategoryPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAnalyticUtils(
      UserPreferenceCategoryFragment instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectSharedPreferences(
      UserPreferenceCategoryFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
