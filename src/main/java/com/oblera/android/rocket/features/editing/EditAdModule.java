/*
 * Dagger module that supplies a named ApolloClient for ad editing, aimed at a GraphQL path
 * appended to the build's core API URL and reusing the injected OkHttpClient.
 */
package com.oblera.android.rocket.features.editing;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.BuildConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import okhttp3.OkHttpClient;

@Module
class EditAdModule {

  @Provides @Named("editAdApolloClient") ApolloClient provideEditAdApolloClient(OkHttpClient httpClient) {
    return ApolloClient.builder()
        .serverUrl(BuildConfig.CORE_API_URL + "mercury/graphql")
        .okHttpClient(httpClient)
        .build();

  }
}
