/*
 * Turns the current discovery filters and a listing type into the title and URL used for the
 * indexed view action. Each method first hands the filters to its delegate, which derives the
 * category and region it needs. It then calls the delegate method that matches the listing type.
 */
package com.oblera.android.rocket.appindexing.discovery;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.features.navigation.discovery.filters.Filters;

import javax.inject.Inject;

public class DiscoveryAppIndexingHelper {

    private final GetDiscoveryAppIndexingTitle getDiscoveryAppIndexingTitle;
    private final GetDiscoveryAppIndexingUrl getDiscoveryAppIndexingUrl;

    @Inject DiscoveryAppIndexingHelper(GetDiscoveryAppIndexingTitle getDiscoveryAppIndexingTitle,
                                       GetDiscoveryAppIndexingUrl getDiscoveryAppIndexingUrl) {
        this.getDiscoveryAppIndexingTitle = getDiscoveryAppIndexingTitle;
        this.getDiscoveryAppIndexingUrl = getDiscoveryAppIndexingUrl;
    }

    /**
     * Only the eight category and area listing types get a title; every other type, including the
     * keyword and homepage types, falls through to the empty string. For example, AREA_CATEGORY
     * returns areaCategoryTitle(), built from the filters' category and region.
     */
    @NonNull String getTitleFromFilters(Filters filters, ListingType listingType) {
        // The filters must reach the delegate before the switch, because the title methods read
        // the category and region it resolves from them.
        getDiscoveryAppIndexingTitle.setFilters(filters);
        switch (listingType) {
            case CATEGORY:
                return getDiscoveryAppIndexingTitle.categoryTitle();
            case SUBCATEGORY:
                return getDiscoveryAppIndexingTitle.categorySubcategoryTitle();
            case AREA:
                return getDiscoveryAppIndexingTitle.areaTitle();
            case AREA_CATEGORY:
                return getDiscoveryAppIndexingTitle.areaCategoryTitle();
            case AREA_SUBCATEGORY:
                return getDiscoveryAppIndexingTitle.areaSubCategoryTitle();
            case SUBAREA:
                return getDiscoveryAppIndexingTitle.areaSubAreaTitle();
            case SUBAREA_CATEGORY:
                return getDiscoveryAppIndexingTitle.areaSubAreaCategoryTitle();
            case SUBAREA_SUBCATEGORY:
                return getDiscoveryAppIndexingTitle.areaSubAreaSubCategoryTitle();
            default:
                return "";
        }
    }

    /**
     * Mirrors getTitleFromFilters case for case, so the title and the URL describe the same
     * listing; unmatched types give an empty URL.
     */
    @NonNull String urlFromFilters(Filters filters, ListingType listingType) {
        getDiscoveryAppIndexingUrl.setFilters(filters);
        switch (listingType) {
            case CATEGORY:
                return getDiscoveryAppIndexingUrl.categoryUrl();
            case SUBCATEGORY:
                return getDiscoveryAppIndexingUrl.subCategoryUrl();
            case AREA:
                return getDiscoveryAppIndexingUrl.areaUrl();
            case AREA_CATEGORY:
                return getDiscoveryAppIndexingUrl.areaCategoryUrl();
            case AREA_SUBCATEGORY:
                return getDiscoveryAppIndexingUrl.areaSubCategoryUrl();
            case SUBAREA:
                return getDiscoveryAppIndexingUrl.subAreaUrl();
            case SUBAREA_CATEGORY:
                return getDiscoveryAppIndexingUrl.subAreaCategoryUrl();
            case SUBAREA_SUBCATEGORY:
                return getDiscoveryAppIndexingUrl.subAreaSubCategoryUrl();
            default:
                return "";
        }
    }
}
