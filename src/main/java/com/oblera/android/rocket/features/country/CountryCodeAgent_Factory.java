/*
 * Lets Dagger build CountryCodeAgent from two providers, one per data source. Each get call asks
 * both providers again and constructs a new agent, so whether data sources are shared depends on
 * how those providers are scoped. The static helper takes untyped arguments and casts them.
 * Passing the wrong type fails with a ClassCastException when it is called.
 */
package com.oblera.android.rocket.features.country;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class CountryCodeAgent_Factory implements Factory<CountryCodeAgent> {
    private final Provider<CountryCodeNetworkDataSource> countryCodeNetworkDataSourceProvider;
    private final Provider<CountryCodeLocalDataSource> countryCodeLocalDataSourceProvider;

    public CountryCodeAgent_Factory(
            Provider<CountryCodeNetworkDataSource> countryCodeNetworkDataSourceProvider,
            Provider<CountryCodeLocalDataSource> countryCodeLocalDataSourceProvider) {
        this.countryCodeNetworkDataSourceProvider = countryCodeNetworkDataSourceProvider;
        this.countryCodeLocalDataSourceProvider = countryCodeLocalDataSourceProvider;
    }

    @Override
    public CountryCodeAgent get() {
        // Provider order must match the constructor: network source first, local source second.
        return new CountryCodeAgent(
                countryCodeNetworkDataSourceProvider.get(), countryCodeLocalDataSourceProvider.get());
    }

    /**
     * Only wraps the providers; nothing is fetched from them until get is called.
     */
    public static Factory<CountryCodeAgent> create(
            Provider<CountryCodeNetworkDataSource> countryCodeNetworkDataSourceProvider,
            Provider<CountryCodeLocalDataSource> countryCodeLocalDataSourceProvider) {
        return new CountryCodeAgent_Factory(
                countryCodeNetworkDataSourceProvider, countryCodeLocalDataSourceProvider);
    }

    /** Proxies {@link CountryCodeAgent#CountryCodeAgent}. */
    public static CountryCodeAgent newCountryCodeAgent(
            Object countryCodeNetworkDataSource, Object countryCodeLocalDataSource) {
        return new CountryCodeAgent(
                (CountryCodeNetworkDataSource) countryCodeNetworkDataSource,
                (CountryCodeLocalDataSource) countryCodeLocalDataSource);
    }
}
