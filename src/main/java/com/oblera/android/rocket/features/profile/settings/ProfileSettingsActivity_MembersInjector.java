/*
 * Fills the two injected fields of ProfileSettingsActivity from providers supplied by the
 * component. injectMembers sets both fields in one pass, while each static helper sets a single
 * field from the provider it is given.
 */
package com.oblera.android.rocket.features.profile.settings;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSettingsActivity_MembersInjector
    implements MembersInjector<ProfileSettingsActivity> {
  private final Provider<ProfileSettingsPresenter> presenterProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public ProfileSettingsActivity_MembersInjector(
      Provider<ProfileSettingsPresenter> presenterProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  public static MembersInjector<ProfileSettingsActivity> create(
      Provider<ProfileSettingsPresenter> presenterProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    return new ProfileSettingsActivity_MembersInjector(presenterProvider, analyticUtilsProvider);
  }

  /**
   * Rejects a null activity with NullPointerException before touching either provider. Each call
   * asks both providers for a value again rather than reusing values from an earlier injection.
   */
  @Override
  public void injectMembers(ProfileSettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  /**
   * Unlike injectMembers, this helper has no null check, so a null instance fails with
   * NullPointerException on the field write.
   */
  public static void injectPresenter(
      ProfileSettingsActivity instance, Provider<ProfileSettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAnalyticUtils(
      ProfileSettingsActivity instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }
}
