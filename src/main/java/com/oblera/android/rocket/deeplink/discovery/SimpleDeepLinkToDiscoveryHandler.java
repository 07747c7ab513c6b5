/*
 * Reads discovery filters from a deep link that carries them as query parameters rather than path
 * segments, filling in the base handler's hooks for query, category, region and price bounds. Each
 * hook reads the inherited uri on its own and passes DeepLinkHelper a fallback for an absent
 * parameter, so the hooks can be called in any order.
 */
package com.oblera.android.rocket.deeplink.discovery;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.deeplink.DeepLinkHelper;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.NumericRange;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase;

class SimpleDeepLinkToDiscoveryHandler extends BaseDeepLinkToDiscoveryHandler {

    SimpleDeepLinkToDiscoveryHandler(FiltersAgent filtersAgent,
                                     FilterMapper filterMapper,
                                     CategoryFiltersAgent categoryFiltersAgent,
                                     SaveNumericRangeCategoryFilterUseCase rangeCategoryFilterUseCase) {

        super(filtersAgent, filterMapper, categoryFiltersAgent, rangeCategoryFilterUseCase);
    }

    @Override
    public String queryFromUri() {
        return DeepLinkHelper.parameterValueFromUri(uri, "query", "");
    }

    @Override
    public String categoryIdFromUri() {
        // Uses the same ALL_CATEGORIES value that the universal handler returns when it cannot
        // resolve a category.
        return DeepLinkHelper
                .parameterValueFromUri(uri, "category", "ALL_CATEGORIES");
    }

    @Override
    public String regionIdFromUri() {
        return DeepLinkHelper.parameterValueFromUri(uri, "location", Constants.DEFAULT_REGION);
    }

    /**
     * Each bound is parsed separately, so the range can have either end, both ends or neither end
     * null.
     */
    @Override
    public NumericRange priceRangeFromUri() {
        return new NumericRange(priceMinFromUri(), priceMaxFromUri());
    }

    /**
     * Parses price_min as a base-10 int. An absent parameter gives the empty fallback, and
     * Integer.parseInt throws NumberFormatException for that, for non-digits such as "10k", and
     * for values beyond int range such as "3000000000"; each of these leaves the result null.
     * Example: price_min=250 gives 250.
     */
    @Override
    public Integer priceMinFromUri() {
        Integer priceMin = null;
        try {
            priceMin = Integer.parseInt(
                    DeepLinkHelper.parameterValueFromUri(uri, "price_min", ""));
        } catch (NumberFormatException e) {
            // value will be set to null
        }

        return priceMin;
    }

    /**
     * Uses the same parsing and null rules as priceMinFromUri, applied to price_max, so a bad
     * maximum does not affect a valid minimum.
     */
    @Override
    public Integer priceMaxFromUri() {
        Integer priceMax = null;
        try {
            priceMax = Integer.parseInt(
                    DeepLinkHelper.parameterValueFromUri(uri, "price_max", ""));
        } catch (NumberFormatException e) {
            // value will be set to null
        }

        return priceMax;
    }
}
