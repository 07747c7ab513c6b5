/*
 * Loads the user's profile from the profile agent and records a "Private Profile" screen event
 * whenever a load succeeds.
 */
package com.oblera.android.rocket.features.navigation.profile;

import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.profile.model.Profile;

import io.reactivex.Single;

import javax.inject.Inject;

public class GetProfileUseCase {

  private final ProfileAgent profileAgent;
  private final ProfileEventTracker profileEventTracker;

  @Inject
  public GetProfileUseCase(ProfileAgent profileAgent, ProfileEventTracker profileEventTracker) {
    this.profileAgent = profileAgent;
    this.profileEventTracker = profileEventTracker;
  }

  /**
   * The tracker runs only in doOnSuccess, so a failed load records nothing and each successful
   * subscription records one event.
   */
  public Single<Profile> getProfile() {
    return profileAgent.getProfile()
        .doOnSuccess(profile -> profileEventTracker.profileScreen("Private Profile"));
  }
}
