/*
 * Dagger factory that builds UpdateProfileAvatarUseCase from three providers, for the profile
 * agent, the images agent and the event tracker. Each get call asks every provider again and
 * constructs a new use case, so no instance is cached here.
 */
package com.oblera.android.rocket.profile.edit;

import com.oblera.android.rocket.features.image.ImagesAgent;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.profile.ProfileAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateProfileAvatarUseCase_Factory implements Factory<UpdateProfileAvatarUseCase> {
  private final Provider<ProfileAgent> profileAgentProvider;

  private final Provider<ImagesAgent> imagesAgentProvider;

  private final Provider<ProfileEventTracker> profileEventTrackerProvider;

  public UpdateProfileAvatarUseCase_Factory(
      Provider<ProfileAgent> profileAgentProvider,
      Provider<ImagesAgent> imagesAgentProvider,
      Provider<ProfileEventTracker> profileEventTrackerProvider) {
    this.profileAgentProvider = profileAgentProvider;
    this.imagesAgentProvider = imagesAgentProvider;
    this.profileEventTrackerProvider = profileEventTrackerProvider;
  }

  @Override
  public UpdateProfileAvatarUseCase get() {
    // Arguments must follow the constructor's order: ProfileAgent, then ImagesAgent, then
    // ProfileEventTracker.
    return new UpdateProfileAvatarUseCase(
        profileAgentProvider.get(),
        imagesAgentProvider.get(),
        profileEventTrackerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only stores the providers, and none of them is called
   * until get.
   */
  public static Factory<UpdateProfileAvatarUseCase> create(
      Provider<ProfileAgent> profileAgentProvider,
      Provider<ImagesAgent> imagesAgentProvider,
      Provider<ProfileEventTracker> profileEventTrackerProvider) {
    return new UpdateProfileAvatarUseCase_Factory(
        profileAgentProvider, imagesAgentProvider, profileEventTrackerProvider);
  }
}
