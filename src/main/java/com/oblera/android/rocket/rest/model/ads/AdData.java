/*
 * Holds one response's payload: category and region lists, a single listing, an updated listing
 * and a page of search results. Each field stays null until a setter or whatever parses the
 * response fills it, and no getter substitutes a default. The search results are exposed as
 * getSearchListings and setSearchListings, although the field is named searchAds.
 */
package com.oblera.android.rocket.rest.model.ads;

import com.oblera.android.rocket.categories.Category;

import java.util.List;

public class AdData {
    private List<Category> categories;
    private List<Region> regions;
    private AdvertDetail listing;
    private AdvertDetail updateListing;
    private Listings searchAds;

    public List<Category> getCategories() {
        return categories;
    }

    public List<Region> getRegions() {
        return regions;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public Listings getSearchListings() {
        return searchAds;
    }

    public void setSearchListings(Listings searchAds) {
        this.searchAds = searchAds;
    }

    public AdvertDetail getListing() {
        return listing;
    }

    public AdvertDetail getUpdateListing() {
        return updateListing;
    }

    public void setListing(AdvertDetail listing) {
        this.listing = listing;
    }

    public void setUpdateListing(AdvertDetail listing) {
        this.updateListing = listing;
    }

    @Override
    public String toString() {
        // Prints only the search results; categories, regions and both listings are left out.
        return "ClassPojo [search = " + searchAds + "]";
    }

}
