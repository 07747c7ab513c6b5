/*
 * Entry point for the signed-in user's profile, combining the network source with
 * CacheProfileDataSource. Reads try the cache first and fall back to the network. Each successful
 * network fetch or update is passed to the cache's populate, so later reads can skip the network.
 */
package com.oblera.android.rocket.profile;

import com.oblera.android.rocket.profile.api.NetworkProfileDataSource;
import com.oblera.android.rocket.profile.model.Profile;

import io.reactivex.Completable;
import io.reactivex.Single;

public class ProfileAgent {

    private final NetworkProfileDataSource networkProfileDataSource;
    private final CacheProfileDataSource cacheProfileDataSource;

    public ProfileAgent(NetworkProfileDataSource networkProfileDataSource,
                        CacheProfileDataSource cacheProfileDataSource) {
        this.networkProfileDataSource = networkProfileDataSource;
        this.cacheProfileDataSource = cacheProfileDataSource;
    }

    public Single<Profile> getProfile() {
        // This Single is built every time, but the network call runs only if the cache Single
        // errors and this one is subscribed.
        Single<Profile> fromNetwork = networkProfileDataSource.getProfile()
                .doOnSuccess(cacheProfileDataSource::populate);
        // onErrorResumeNext switches on any cache error, not only NoProfileException.
        return cacheProfileDataSource.getProfile()
                .onErrorResumeNext(fromNetwork);
    }

    public Single<Profile> updateProfile(Profile profile) {
        return networkProfileDataSource.updateProfile(profile)
                .doOnSuccess(cacheProfileDataSource::populate);
    }

    public Single<String> updateUserName(String userDisplayName) {
        // The returned name goes to populate(String), which updates only the stored display name,
        // not the in-memory profile.
        return networkProfileDataSource.updateUserName(userDisplayName)
                .doOnSuccess(cacheProfileDataSource::populate);
    }

    public Single<String> getUserDisplayName(String encodedProfileId) {
        // Any failure becomes an empty string instead of an error, so callers cannot tell a failed
        // lookup from an empty name.
        return networkProfileDataSource.getUserDisplayName(encodedProfileId).onErrorReturnItem("");
    }

    public Completable logout() {
        return cacheProfileDataSource.logout();
    }

    public void saveDisplayNameLocally(String displayName) {
        cacheProfileDataSource.populate(displayName);
    }
}
