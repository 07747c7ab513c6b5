/*
 * Dagger factory for DiscoveryAppIndexingHelper that asks its title and URL providers for
 * instances on each get() and passes them to the package-private constructor.
 */
package com.oblera.android.rocket.appindexing.discovery;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DiscoveryAppIndexingHelper_Factory
        implements Factory<DiscoveryAppIndexingHelper> {
    /**
     * The providers are stored unresolved; get() calls them each time, so whether instances are
     * shared depends on the providers themselves.
     */
    private final Provider<GetDiscoveryAppIndexingTitle> getDiscoveryAppIndexingTitleProvider;

    private final Provider<GetDiscoveryAppIndexingUrl> getDiscoveryAppIndexingUrlProvider;

    public DiscoveryAppIndexingHelper_Factory(
            Provider<GetDiscoveryAppIndexingTitle> getDiscoveryAppIndexingTitleProvider,
            Provider<GetDiscoveryAppIndexingUrl> getDiscoveryAppIndexingUrlProvider) {
        this.getDiscoveryAppIndexingTitleProvider = getDiscoveryAppIndexingTitleProvider;
        this.getDiscoveryAppIndexingUrlProvider = getDiscoveryAppIndexingUrlProvider;
    }

    @Override
    public DiscoveryAppIndexingHelper get() {
        return new DiscoveryAppIndexingHelper(
                getDiscoveryAppIndexingTitleProvider.get(), getDiscoveryAppIndexingUrlProvider.get());
    }

    /**
     * Static creation point that wraps the two providers in a new factory.
     */
    public static Factory<DiscoveryAppIndexingHelper> create(
            Provider<GetDiscoveryAppIndexingTitle> getDiscoveryAppIndexingTitleProvider,
            Provider<GetDiscoveryAppIndexingUrl> getDiscoveryAppIndexingUrlProvider) {
        return new DiscoveryAppIndexingHelper_Factory(
                getDiscoveryAppIndexingTitleProvider, getDiscoveryAppIndexingUrlProvider);
    }

    /**
     * Both dependencies arrive as Object and are cast, so an argument of the wrong type fails with
     * ClassCastException here. Nothing is injected through providers on this path.
     */
    public static DiscoveryAppIndexingHelper newDiscoveryAppIndexingHelper(
            Object getDiscoveryAppIndexingTitle, Object getDiscoveryAppIndexingUrl) {
        return new DiscoveryAppIndexingHelper(
                (GetDiscoveryAppIndexingTitle) getDiscoveryAppIndexingTitle,
                (GetDiscoveryAppIndexingUrl) getDiscoveryAppIndexingUrl);
    }
}
