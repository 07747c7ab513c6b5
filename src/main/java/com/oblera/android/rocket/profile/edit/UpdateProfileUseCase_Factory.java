/*
 * Dagger factory for UpdateProfileUseCase, holding providers for the profile agent and the event
 * tracker. get builds a new use case on each call, querying both providers again.
 */
package com.oblera.android.rocket.profile.edit;

import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.profile.ProfileAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateProfileUseCase_Factory implements Factory<UpdateProfileUseCase> {
  private final Provider<ProfileAgent> profileAgentProvider;

  private final Provider<ProfileEventTracker> profileEventTrackerProvider;

  public UpdateProfileUseCase_Factory(
      Provider<ProfileAgent> profileAgentProvider,
      Provider<ProfileEventTracker> profileEventTrackerProvider) {
    this.profileAgentProvider = profileAgentProvider;
    this.profileEventTrackerProvider = profileEventTrackerProvider;
  }

  @Override
  public UpdateProfileUseCase get() {
    // Argument order matches the UpdateProfileUseCase constructor: the profile agent first, then
    // the tracker.
    return new UpdateProfileUseCase(profileAgentProvider.get(), profileEventTrackerProvider.get());
  }

  /**
   * Static equivalent of the constructor; the providers are only stored here and are first called
   * in get.
   */
  public static Factory<UpdateProfileUseCase> create(
      Provider<ProfileAgent> profileAgentProvider,
      Provider<ProfileEventTracker> profileEventTrackerProvider) {
    return new UpdateProfileUseCase_Factory(profileAgentProvider, profileEventTrackerProvider);
  }
}
