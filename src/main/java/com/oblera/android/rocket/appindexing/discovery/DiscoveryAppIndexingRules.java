/*
 * Decides whether the current discovery listing should be indexed: it needs at least 30 ads and a
 * listing type outside the keyword and homepage group. The listing type is looked up lazily from
 * the filters and cached until reset(), which the agent calls after each end of registration.
 */
package com.oblera.android.rocket.appindexing.discovery;

import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.Filters;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

class DiscoveryAppIndexingRules {
    /**
     * Marks an unknown ad count and also replaces a failed count lookup; because -1 is below 30, a
     * failure makes the listing non-indexable.
     */
    private static final int ADS_NOT_RETRIEVED = -1;
    private static final int MIN_INDEXABLE_NUMBER_OF_ADS = 30;

    private final GetNumberOfAdsUseCase getNumberOfAdsUseCase;
    private final GetDiscoveryListingType getDiscoveryAppIndexingListingType;

    private int numberOfAds = ADS_NOT_RETRIEVED;
    private ListingType listingType = ListingType.NONE;

    @Inject DiscoveryAppIndexingRules(GetNumberOfAdsUseCase getNumberOfAdsUseCase,
                                      GetDiscoveryListingType getDiscoveryAppIndexingListingType) {
        this.getNumberOfAdsUseCase = getNumberOfAdsUseCase;
        this.getDiscoveryAppIndexingListingType = getDiscoveryAppIndexingListingType;
    }

    Single<Boolean> isUserActionIndexable() {
        return getNumberOfAds()
                .map(integer -> integer >= MIN_INDEXABLE_NUMBER_OF_ADS && isIndexableListingType(getListingType()));
    }

    private Single<Integer> getNumberOfAds() {
        // Any value other than the sentinel short-circuits the use case.
        if (numberOfAds != ADS_NOT_RETRIEVED) {
            return Single.just(numberOfAds);
        }

        return getNumberOfAdsUseCase.getNumberOfAds()
                .onErrorReturnItem(ADS_NOT_RETRIEVED)
                .subscribeOn(Schedulers.io());
    }

    ListingType getListingType() {
        // NONE marks the cache as empty, so the first call after construction or reset() asks
        // GetDiscoveryListingType for the type computed from the filters it was given.
        if (listingType != ListingType.NONE) {
            return listingType;
        }

        listingType = getDiscoveryAppIndexingListingType.getListingType();
        return listingType;
    }

    private boolean isIndexableListingType(ListingType listingType) {
        return (listingType != ListingType.KEYWORD
                && listingType != ListingType.KEYWORD_CATEGORY
                && listingType != ListingType.KEYWORD_SUBCATEGORY
                && listingType != ListingType.KEYWORD_AREA
                && listingType != ListingType.KEYWORD_AREA_CATEGORY
                && listingType != ListingType.KEYWORD_AREA_SUBCATEGORY
                && listingType != ListingType.KEYWORD_SUBAREA
                && listingType != ListingType.KEYWORD_SUBAREA_CATEGORY
                && listingType != ListingType.KEYWORD_SUBAREA_SUBCATEGORY
                && listingType != ListingType.HOMEPAGE);
    }

    boolean isAppIndexingEnabled() {
        return true;
    }

    void setFilters(Filters filters) {
        getDiscoveryAppIndexingListingType.setFilters(filters);
    }

    void reset() {
        numberOfAds = ADS_NOT_RETRIEVED;
        listingType = ListingType.NONE;
    }
}
