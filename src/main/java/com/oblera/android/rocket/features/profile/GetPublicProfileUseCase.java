/*
 * Fetches a public profile by id by handing the id straight to PublicProfileAgent and returning
 * its Single unchanged, adding no mapping, caching or error handling.
 */
package com.oblera.android.rocket.features.profile;

import com.oblera.android.rocket.profile.PublicProfileAgent;
import com.oblera.android.rocket.profile.model.PublicProfile;

import io.reactivex.Single;

import javax.inject.Inject;

public class GetPublicProfileUseCase {

    private PublicProfileAgent profileAgent;

    @Inject
    public GetPublicProfileUseCase(PublicProfileAgent profileAgent) {
        this.profileAgent = profileAgent;
    }

    public Single<PublicProfile> getProfile(String profileId) {
        return profileAgent.getProfile(profileId);
    }
}
