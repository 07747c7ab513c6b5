/*
 * Holds the search filters read from a discovery deep link (query text, category id, resolved
 * category and its parent, region id and price range) as one value object. Instances come only
 * from the nested Builder: callers start with Builder.create(), chain setters in any order, and
 * finish with build(), which copies every builder field into a new instance that exposes them
 * through getters only.
 */
package com.oblera.android.rocket.deeplink.discovery;

import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.navigation.discovery.filters.NumericRange;

class SearchDeepLinkFilters {

    private String query;
    private String categoryId;
    private Category category;
    private Category parentCategory;
    private String regionId;
    private NumericRange priceRange;

    /**
     * Copies the builder's current values, so fields never set stay null and later builder calls
     * do not reach this instance; Category and NumericRange objects are shared by reference, not
     * copied.
     */
    private SearchDeepLinkFilters(Builder builder) {
        query = builder.query;
        categoryId = builder.categoryId;
        category = builder.category;
        parentCategory = builder.parentCategory;
        regionId = builder.regionId;
        priceRange = builder.priceRange;
    }

    public String getQuery() {
        return query;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Category getCategory() {
        return category;
    }

    Category getParentCategory() {
        return parentCategory;
    }

    public String getRegionId() {
        return regionId;
    }

    NumericRange getPriceRange() {
        return priceRange;
    }

    public static class Builder {

        private String query;
        private String categoryId;
        private Category category;
        private Category parentCategory;
        private String regionId;
        private NumericRange priceRange;

        private Builder() {

        }

        /**
         * The constructor is private, so this is the only way to get a builder; each call returns
         * a fresh builder with every field null.
         */
        public static Builder create() {

            return new Builder();
        }

        public Builder query(String query) {
            this.query = query;

            return this;
        }

        public Builder categoryId(String categoryId) {
            this.categoryId = categoryId;

            return this;
        }

        public Builder category(Category category) {
            this.category = category;

            return this;
        }

        Builder parentCategory(Category parentCategory) {
            this.parentCategory = parentCategory;

            return this;
        }

        public Builder regionId(String regionId) {
            this.regionId = regionId;

            return this;
        }

        Builder priceRange(NumericRange priceRange) {
            this.priceRange = priceRange;

            return this;
        }

        /**
         * build, parentCategory and priceRange are package-private, so a filters object can only
         * be finished from inside this package, and the parent category and price range can only
         * be set there.
         */
        SearchDeepLinkFilters build() {
            return new SearchDeepLinkFilters(this);
        }
    }
}
