package com.oblera.android.rocket.profile.edit;

import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.profile.model.Profile;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * This use case receives an observedProfile and performs the update to the Profile.
 * It is expected to receive a Profile entity that is incomplete and contains only new data.
 */
public class UpdateProfileUseCase {

    private ProfileAgent profileAgent;
    private ProfileEventTracker profileEventTracker;

    @Inject
    public UpdateProfileUseCase(ProfileAgent profileAgent, ProfileEventTracker profileEventTracker) {
        this.profileAgent = profileAgent;
        this.profileEventTracker = profileEventTracker;
    }

    /**
     * If reading the stored profile fails, the update is never sent and nothing is tracked.
     */
    public Single<Profile> updateProfile(Profile observedProfile) {
        // The profile stored before the update is kept to track what changed
        return profileAgent.getProfile()
                .flatMap(savedProfile -> profileAgent.updateProfile(observedProfile)
                        .doOnSuccess(updatedProfile -> profileEventTracker.onProfileSaved(savedProfile, updatedProfile))
                );
    }
}
