/*
 * Provides the ApolloClient used for country queries under the name countryApolloClient, which
 * keeps it apart from other ApolloClient bindings.
 */
package com.oblera.android.rocket.features.country;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.BuildConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import okhttp3.OkHttpClient;

@Module
class CountryCodeModule {

    @Provides
    @Named("countryApolloClient")
    ApolloClient provideCountryApolloClient(OkHttpClient rocketOkHttpClient) {
        // Reuses the injected OkHttpClient and points it at the build-configured country endpoint.
        return ApolloClient.builder()
                .serverUrl(BuildConfig.COUNTRY_GRAPHQL_URL)
                .okHttpClient(rocketOkHttpClient)
                .build();
    }

}
