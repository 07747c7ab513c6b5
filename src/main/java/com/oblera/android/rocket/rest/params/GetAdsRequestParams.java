/*
 * An immutable set of query options for fetching adverts, built only through the nested Builder,
 * whose setters each return the builder for chaining. The private constructor copies the builder's
 * values but normalises some of them. The all-categories and all-regions markers become null, the
 * region is kept only when the regions flag is on, and a location is kept only when no region is
 * set and buyer location is enabled. Whether an avatar is included is derived from avatarSize
 * rather than stored.
 */
package com.oblera.android.rocket.rest.params;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.rest.model.ads.LocationWithRadius;

import java.util.List;

public class GetAdsRequestParams {

    /**
     * An avatar size of zero means no avatar is requested; any larger size makes
     * shouldIncludeAvatar return true.
     */
    private static final int NO_AVATAR = 0;

    private int count;
    private String afterEndCursor;
    private String sortOrder;
    private String categoryId;
    private String regionId;

    private boolean loadCategories;
    private boolean loadRegions;
    private String userId;
    private String searchQuery;
    private LocationWithRadius locationWithRadius;
    private List<CategoryFilter> categoryFilterList;
    private int avatarSize;


    private GetAdsRequestParams(Builder builder) {
        this.count = builder.count;
        this.afterEndCursor = builder.afterEndCursor;
        this.sortOrder = builder.sortOrder;
        // The marker ALL_CATEGORIES means no category filter, so it is sent as null; any other id,
        // including null, passes through unchanged.
        this.categoryId = "ALL_CATEGORIES".equals(builder.categoryId) ? null : builder.categoryId;
        // When the flag is off, regionId stays null whatever the builder held.
        if (Constants.REGIONS_ENABLED)
            this.regionId = "ALL_REGIONS".equals(builder.regionId) ? null : builder.regionId;

        this.loadCategories = builder.loadCategories;
        this.loadRegions = builder.loadRegions;
        this.userId = builder.userId;
        this.searchQuery = builder.searchQuery;
        // Starting at null means that a region which is set always suppresses the location.
        this.locationWithRadius = null;
        // isRegionNotSet reads the regionId field, so this check has to stay after that field is
        // assigned; with regions on and a real region id, the builder's location is dropped.
        if (isRegionNotSet() && Constants.BUYER_LOCATION_ENABLED) {
            //we send either location or regionID
            this.locationWithRadius = builder.locationWithRadius;
        }
        this.categoryFilterList = builder.categoryFilterList;
        this.avatarSize = builder.avatarSize;
    }

    private boolean isRegionNotSet() {
        // True when regions are off, or when they are on and no region remains after
        // normalisation; ALL_REGIONS therefore counts as not set.
        return !Constants.REGIONS_ENABLED || Constants.REGIONS_ENABLED && regionId == null;
    }

    public int getCount() {
        return count;
    }

    public String getAfterEndCursor() {
        return afterEndCursor;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getRegionId() {
        return regionId;
    }

    public boolean shouldLoadCategories() {
        return loadCategories;
    }

    public boolean shouldLoadRegions() {
        return loadRegions;
    }

    public String getUserId() {
        return userId;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public LocationWithRadius getLocationWithRadius() {
        return locationWithRadius;
    }

    public List<CategoryFilter> getCategoryFilterList() {
        return categoryFilterList;
    }

    public int getAvatarSize() {
        return avatarSize;
    }

    /**
     * A size of 0 or any negative size gives false.
     */
    public boolean shouldIncludeAvatar() {
        return avatarSize > NO_AVATAR;
    }

    /**
     * Fields start at Java defaults (0, null, false) except avatarSize, which starts at NO_AVATAR;
     * build can be called more than once, and each call makes a new params object from the current
     * values.
     */
    public static class Builder {
        private String afterEndCursor;
        private int count;
        private String sortOrder;
        private String categoryId;
        private boolean loadCategories;
        private boolean loadRegions;
        private String regionId;
        private String userId;
        private String searchQuery;
        private LocationWithRadius locationWithRadius;
        private List<CategoryFilter> categoryFilterList;
        private int avatarSize = NO_AVATAR;

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setAfterEndCursor(String afterEndCursor) {
            this.afterEndCursor = afterEndCursor;
            return this;
        }

        public Builder setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder setRegionId(String regionId) {
            this.regionId = regionId;
            return this;
        }

        public Builder setLoadCategories(boolean loadCategories) {
            this.loadCategories = loadCategories;
            return this;
        }

        public Builder setLoadRegions(boolean loadRegions) {
            this.loadRegions = loadRegions;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setSearchQuery(String searchQuery) {
            this.searchQuery = searchQuery;
            return this;
        }

        public Builder setLocation(LocationWithRadius locationWithRadius) {
            this.locationWithRadius = locationWithRadius;
            return this;
        }

        public Builder setCategoryFilters(List<CategoryFilter> categoryFilterList) {
            this.categoryFilterList = categoryFilterList;
            return this;
        }

        public Builder setAvatarSize(int avatarSize) {
            this.avatarSize = avatarSize;
            return this;
        }

        public GetAdsRequestParams build() {
            return new GetAdsRequestParams(this);
        }

        /**
         * Lets callers read back the location they set, which build may drop.
         */
        public LocationWithRadius getLocation() {
            return locationWithRadius;
        }
    }


}
