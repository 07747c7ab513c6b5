/*
 * Dagger factory for DiscoveryAppIndexingRules that builds a new instance on each get() from the
 * ad-count use case provider and the listing-type provider.
 */
package com.oblera.android.rocket.appindexing.discovery;

import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DiscoveryAppIndexingRules_Factory
        implements Factory<DiscoveryAppIndexingRules> {
    private final Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider;

    /**
     * Provider of the listing-type lookup; it is called only inside get(), not when the factory is
     * constructed.
     */
    private final Provider<GetDiscoveryListingType> getDiscoveryAppIndexingListingTypeProvider;

    public DiscoveryAppIndexingRules_Factory(
            Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider,
            Provider<GetDiscoveryListingType> getDiscoveryAppIndexingListingTypeProvider) {
        this.getNumberOfAdsUseCaseProvider = getNumberOfAdsUseCaseProvider;
        this.getDiscoveryAppIndexingListingTypeProvider = getDiscoveryAppIndexingListingTypeProvider;
    }

    @Override
    public DiscoveryAppIndexingRules get() {
        return new DiscoveryAppIndexingRules(
                getNumberOfAdsUseCaseProvider.get(), getDiscoveryAppIndexingListingTypeProvider.get());
    }

    /**
     * Static creation point returning a factory over the same two providers.
     */
    public static Factory<DiscoveryAppIndexingRules> create(
            Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider,
            Provider<GetDiscoveryListingType> getDiscoveryAppIndexingListingTypeProvider) {
        return new DiscoveryAppIndexingRules_Factory(
                getNumberOfAdsUseCaseProvider, getDiscoveryAppIndexingListingTypeProvider);
    }

    /**
     * The listing-type argument is typed Object and cast, so passing anything other than a
     * GetDiscoveryListingType throws ClassCastException; the ad-count use case keeps its real
     * type.
     */
    public static DiscoveryAppIndexingRules newDiscoveryAppIndexingRules(
            GetNumberOfAdsUseCase getNumberOfAdsUseCase, Object getDiscoveryAppIndexingListingType) {
        return new DiscoveryAppIndexingRules(
                getNumberOfAdsUseCase, (GetDiscoveryListingType) getDiscoveryAppIndexingListingType);
    }
}
