/*
 * Dagger module that takes a user id and name at construction and exposes them as nullable named
 * String bindings. It also builds the public-profile network source and agent. Because the values
 * belong to the module instance, each component built with it receives those particular values.
 */
package com.oblera.android.rocket.profile;

import android.support.annotation.Nullable;

import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.profile.api.NetworkPublicProfileDataSource;

import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@dagger.Module
public class PublicUserProfileModule {

    private String userId;
    private final String userName;

    @Provides @Named("UserProfileId") @Nullable
    public String provideUserId() {
        return userId;
    }

    @Provides @Named("UserName") @Nullable
    public String provideUserName() {
        return userName;
    }

    public PublicUserProfileModule(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    @Provides
    public PublicProfileAgent providePublicProfileAgent(NetworkPublicProfileDataSource networkProfileDataSource) {
        return new PublicProfileAgent(networkProfileDataSource);
    }

    @Provides
    public NetworkPublicProfileDataSource provideNetworkPublicProfileDataSource(Retrofit retrofit, HoustonValues houstonValues) {
        // The profile server URL is read from HoustonValues each time this unscoped binding is
        // provided.
        return new NetworkPublicProfileDataSource(retrofit, houstonValues.getProfileServerUrl());
    }
}
