/*
 * Fetches another user's public profile by id straight from the network source, with no caching.
 */
package com.oblera.android.rocket.profile;

import com.oblera.android.rocket.profile.api.NetworkPublicProfileDataSource;
import com.oblera.android.rocket.profile.model.PublicProfile;

import io.reactivex.Single;

public class PublicProfileAgent {

    /**
     * Set only in the constructor.
     */
    private NetworkPublicProfileDataSource networkPublicProfileDataSource;

    public PublicProfileAgent(NetworkPublicProfileDataSource networkPublicProfileDataSource) {
        this.networkPublicProfileDataSource = networkPublicProfileDataSource;
    }

    public Single<PublicProfile> getProfile(String userId) {
        return networkPublicProfileDataSource.getProfile(userId);
    }
}
