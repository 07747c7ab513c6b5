/*
 * Base for turning a deep-link Uri into discovery search filters. Subclasses only supply how to
 * read the query, category id, region id and price bounds from the uri. buildDeepLinkFilters
 * combines those into a SearchDeepLinkFilters snapshot, and the update methods write that snapshot
 * into FiltersAgent and the category filter store. The required order is setUri, then
 * buildDeepLinkFilters, then the updates, because the update methods dereference the snapshot. The
 * getters instead fall back to an empty query or the ALL_CATEGORIES category while no snapshot
 * exists.
 */
package com.oblera.android.rocket.deeplink.discovery;

import android.net.Uri;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.NumericRange;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase;
import com.oblera.android.rocket.rest.model.ads.AttributeType;

import java.util.List;

abstract class BaseDeepLinkToDiscoveryHandler {
    /**
     * Query parameter names, package-visible so that code in this package can look values up in
     * the uri with them.
     */
    static final String QUERY_KEY = "query";
    static final String CATEGORY_KEY = "category";
    static final String PRICE_MIN_KEY = "price_min";
    static final String PRICE_MAX_KEY = "price_max";
    static final String LOCATION_KEY = "location";

    /**
     * Id given to a price filter that is created here because no existing filter matched.
     */
    private static final String PRICE_FILTER_ID = "1001";
    /**
     * Ad field that marks a numeric filter as the price filter; it is used both for matching and
     * when creating one.
     */
    private static final String PRICE_AD_FIELD = "price.value";

    protected Uri uri;
    protected FiltersAgent filtersAgent;
    protected FilterMapper filterMapper;
    protected CategoryFiltersAgent categoryFiltersAgent;
    protected SaveNumericRangeCategoryFilterUseCase saveNumericRangeCategoryFilterUseCase;
    /**
     * Null until buildDeepLinkFilters runs; the getters check for this, but the update methods
     * read it directly.
     */
    private SearchDeepLinkFilters deepLinkFilters;

    BaseDeepLinkToDiscoveryHandler(
            FiltersAgent filtersAgent,
            FilterMapper filterMapper,
            CategoryFiltersAgent categoryFiltersAgent,
            SaveNumericRangeCategoryFilterUseCase saveNumericRangeCategoryFilterUseCase
    ) {
        this.filtersAgent = filtersAgent;
        this.filterMapper = filterMapper;
        this.categoryFiltersAgent = categoryFiltersAgent;
        this.saveNumericRangeCategoryFilterUseCase = saveNumericRangeCategoryFilterUseCase;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Hooks are read in this order: category id first, then query, region and the two price
     * bounds. A category without a parent counts as its own parent, so a top-level id yields the
     * same object for both category and parentCategory.
     */
    void buildDeepLinkFilters() {
        String categoryId = categoryIdFromUri();
        Category category = filterMapper.getCategoryById(categoryId);
        Category parentCategory = category.getParentCategory() == null ? category : category.getParentCategory();
        deepLinkFilters = SearchDeepLinkFilters.Builder.create()
                .query(queryFromUri())
                .categoryId(categoryId)
                .category(category)
                .parentCategory(parentCategory)
                .regionId(regionIdFromUri())
                .priceRange(priceRangeFromUri())
                .build();
    }

    /**
     * Both bounds are passed to NumericRange as the subclass returns them; no ordering or null
     * check is made here.
     */
    protected NumericRange priceRangeFromUri() {
        return new NumericRange(priceMinFromUri(), priceMaxFromUri());
    }

    void updateQuery() {
        filtersAgent.saveQueryText(deepLinkFilters.getQuery());
    }

    void updateCategory() {
        filtersAgent.saveCategoryId(deepLinkFilters.getCategoryId());
    }

    void updateRegion() {
        filtersAgent.saveRegionId(deepLinkFilters.getRegionId());
    }

    /**
     * Writes the range into the first numeric filter on price.value only, because of the break. If
     * nothing matches, for example when the list is empty, a price filter is created and given the
     * range.
     */
    void updatePriceRange() {
        boolean filterFound = false;
        List<CategoryFilter> currentFilters = categoryFiltersAgent.getCategoryFiltersSynchronous();
        for (CategoryFilter filter : currentFilters) {
            if (isPriceFilter(filter)) {
                saveNumericRangeCategoryFilterUseCase.saveFilter(filter.getFilterId(), deepLinkFilters.getPriceRange());
                filterFound = true;
                break;
            }
        }

        if (!filterFound) {
            createPriceFilter();
        }
    }

    /**
     * Both conditions must hold, so a numeric filter on another field, or a non-numeric filter on
     * price.value, is not treated as the price filter.
     */
    private boolean isPriceFilter(CategoryFilter filter) {
        return filter.getType() == AttributeType.Numeric &&
                filter.getAdField().equals(PRICE_AD_FIELD);
    }

    /**
     * Uses the same numeric type and ad field that isPriceFilter checks for. The filter is stored
     * before its range is saved under PRICE_FILTER_ID, and its display name comes from the
     * app-wide context's ad_price string.
     */
    private void createPriceFilter() {
        CategoryFilter priceFilter = CategoryFilter.Builder.create()
                .setFilterId(PRICE_FILTER_ID)
                .setAttributeType(AttributeType.Numeric)
                .setName(RocketApplication.getApplicationContextStatic().getString(R.string.ad_price))
                .setAdField(PRICE_AD_FIELD)
                .build();

        categoryFiltersAgent.saveCategoryFilter(priceFilter);

        saveNumericRangeCategoryFilterUseCase.saveFilter(priceFilter.getFilterId(), deepLinkFilters.getPriceRange());
    }

    /**
     * Subclass hooks called only from buildDeepLinkFilters; they read the uri set through setUri.
     */
    protected abstract String queryFromUri();

    protected abstract String categoryIdFromUri();

    protected abstract String regionIdFromUri();

    protected abstract Integer priceMinFromUri();

    protected abstract Integer priceMaxFromUri();

    /**
     * Returns an empty string before buildDeepLinkFilters has run.
     */
    public String getQuery() {
        return deepLinkFilters == null ? "" : deepLinkFilters.getQuery();
    }

    /**
     * Before a build, returns the category looked up by the id ALL_CATEGORIES; getParentCategory
     * uses the same fallback.
     */
    public Category getCategory() {
        return deepLinkFilters == null ? filterMapper.getCategoryById("ALL_CATEGORIES") : deepLinkFilters.getCategory();
    }

    Category getParentCategory() {
        return deepLinkFilters == null ? filterMapper.getCategoryById("ALL_CATEGORIES") : deepLinkFilters.getParentCategory();
    }
}
