/*
 * Builds GetProfileUseCase instances by pulling a profile agent and an event tracker from their
 * providers when get() is called.
 */
package com.oblera.android.rocket.features.navigation.profile;

import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.profile.ProfileAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProfileUseCase_Factory implements Factory<GetProfileUseCase> {
  private final Provider<ProfileAgent> profileAgentProvider;

  private final Provider<ProfileEventTracker> profileEventTrackerProvider;

  public GetProfileUseCase_Factory(
      Provider<ProfileAgent> profileAgentProvider,
      Provider<ProfileEventTracker> profileEventTrackerProvider) {
    this.profileAgentProvider = profileAgentProvider;
    this.profileEventTrackerProvider = profileEventTrackerProvider;
  }

  /**
   * Not cached: every get() asks both providers and constructs a new use case.
   */
  @Override
  public GetProfileUseCase get() {
    return new GetProfileUseCase(profileAgentProvider.get(), profileEventTrackerProvider.get());
  }

  /**
   * Static entry point used when wiring the graph; it only stores the two providers and creates
   * nothing yet.
   */
  public static Factory<GetProfileUseCase> create(
      Provider<ProfileAgent> profileAgentProvider,
      Provider<ProfileEventTracker> profileEventTrackerProvider) {
    return new GetProfileUseCase_Factory(profileAgentProvider, profileEventTrackerProvider);
  }
}
