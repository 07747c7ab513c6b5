/*
 * Dagger module that passes the values given at construction into the graph and builds the network
 * clients. Every provider is library-scoped, so one component reuses a single Retrofit, a single
 * ApiClient and the same client, version name and listener.
 */
package com.oblera.android.rocket.helpcenter

import com.apollographql.apollo.ApolloClient
import com.oblera.android.rocket.helpcenter.analytics.HelpCenterAnalyticsEventListener
import com.oblera.android.rocket.helpcenter.content.data.ApiClient

import dagger.Module
import dagger.Provides

import javax.inject.Named

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class HelpCenterModule(private val apolloClient: ApolloClient, private val url: String,
                       private val versionName: String, private val helpCenterAnalyticsEventListener: HelpCenterAnalyticsEventListener) {

    @LibraryScope
    @Provides
    fun provideApolloClient(): ApolloClient = apolloClient

    @LibraryScope
    @Provides
    fun provideRetrofitContent(): Retrofit {

        // Responses are parsed with Gson, and calls can return RxJava 2 types. Retrofit rejects a
        // base URL whose path does not end in a slash.
        return Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    @LibraryScope
    @Provides
    fun provideApiClient(retrofit: Retrofit): ApiClient {
        // Retrofit generates the ApiClient implementation from its annotated interface at runtime.
        return retrofit.create(ApiClient::class.java)
    }

    @LibraryScope
    @Provides
    @Named("APP_VERSION_NAME")
    fun provideVersionName(): String = versionName

    @LibraryScope
    @Provides
    fun provideHelpCenterDispatchAnalyticsEvent(): HelpCenterAnalyticsEventListener = helpCenterAnalyticsEventListener
}
