/*
 * Dagger Factory for ProfileEventTracker. On each get it resolves one AnalyticUtils and one
 * ProfileProperties from its providers and passes them to a new tracker. create wraps the two
 * providers without resolving them.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.tracking;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileEventTracker_Factory implements Factory<ProfileEventTracker> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;
  private final Provider<ProfileProperties> profilePropertiesProvider;

  public ProfileEventTracker_Factory(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<ProfileProperties> profilePropertiesProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.profilePropertiesProvider = profilePropertiesProvider;
  }

  @Override
  public ProfileEventTracker get() {
    // Arguments are passed in constructor order, the analytics utility first and then the
    // properties builder.
    return new ProfileEventTracker(analyticUtilsProvider.get(), profilePropertiesProvider.get());
  }

  public static Factory<ProfileEventTracker> create(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<ProfileProperties> profilePropertiesProvider) {
    return new ProfileEventTracker_Factory(analyticUtilsProvider, profilePropertiesProvider);
  }
}
