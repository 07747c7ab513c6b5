/*
 * Dagger module that wires the signed-in profile stack. It builds ProfileAgent from an unscoped
 * network source and a singleton CacheProfileDataSource over SharedPreferences.
 */
package com.oblera.android.rocket.profile;

import android.content.SharedPreferences;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.profile.api.NetworkProfileDataSource;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class UserProfileModule {

    @Provides
    public ProfileAgent provideProfileAgent(NetworkProfileDataSource networkProfileDataSource,
                                                  CacheProfileDataSource cacheProfileDataSource) {
        return new ProfileAgent(networkProfileDataSource, cacheProfileDataSource);
    }

    @Provides
    public NetworkProfileDataSource provideNetworkProfileDataSource(@Named("profileApolloClient") ApolloClient apolloClient) {
        // The category feature flag is passed in from Constants, not injected.
        return new NetworkProfileDataSource(apolloClient, Constants.USER_PREFERENCES_CATEGORIES_ENABLED);
    }

    @Provides @Singleton
    public CacheProfileDataSource provideProfileCacheDataSource(SharedPreferences sharedPreferences) {
        return new CacheProfileDataSource(sharedPreferences);
    }
}
