/*
 * Adapts CountryCodeModule's client method to a Dagger Factory. Each get fetches an OkHttpClient
 * from its provider and has the module build a new ApolloClient with it. The static proxy calls
 * the module directly with a client the caller already holds, and skips the null check.
 */
package com.oblera.android.rocket.features.country;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("WeakerAccess")
public final class CountryCodeModule_ProvideCountryApolloClientFactory implements Factory<ApolloClient> {
    private final CountryCodeModule module;
    private final Provider<OkHttpClient> rocketOkHttpClientProvider;

    public CountryCodeModule_ProvideCountryApolloClientFactory(
            CountryCodeModule module, Provider<OkHttpClient> rocketOkHttpClientProvider) {
        this.module = module;
        this.rocketOkHttpClientProvider = rocketOkHttpClientProvider;
    }

    @Override
    public ApolloClient get() {
        // A null from the module becomes an immediate NullPointerException with this message,
        // instead of reaching the code that receives the client.
        return Preconditions.checkNotNull(
                module.provideCountryApolloClient(rocketOkHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the module and provider; no client is built until get is called.
     */
    public static Factory<ApolloClient> create(
            CountryCodeModule module, Provider<OkHttpClient> rocketOkHttpClientProvider) {
        return new CountryCodeModule_ProvideCountryApolloClientFactory(
                module, rocketOkHttpClientProvider);
    }

    /** Proxies {@link CountryCodeModule#provideCountryApolloClient}. */
    public static ApolloClient proxyProvideCountryApolloClient(
            CountryCodeModule instance, OkHttpClient rocketOkHttpClient) {
        return instance.provideCountryApolloClient(rocketOkHttpClient);
    }
}
