/*
 * Chooses the discovery handler for a deep-link type. SIMPLE gets the simple handler, and every
 * other value, including UNIVERSAL, gets the universal one. Each call builds a new handler with
 * the same four collaborators.
 */
package com.oblera.android.rocket.deeplink.discovery;

import com.oblera.android.rocket.deeplink.DeepLinkType;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase;

class DeepLinkToDiscoveryHandlerFactory {

    static BaseDeepLinkToDiscoveryHandler get(
            DeepLinkType deepLinkType,
            FiltersAgent filtersAgent,
            FilterMapper filterMapper,
            CategoryFiltersAgent categoryFiltersAgent,
            SaveNumericRangeCategoryFilterUseCase saveNumericRangeCategoryFilterUseCase
            ) {
        // A null deepLinkType makes this switch throw NullPointerException before any case is
        // tried.
        switch (deepLinkType) {
            case SIMPLE:
                return new SimpleDeepLinkToDiscoveryHandler(filtersAgent, filterMapper, categoryFiltersAgent, saveNumericRangeCategoryFilterUseCase);
            // A default branch rather than a UNIVERSAL case, so any enum value not listed above
            // also gets the universal handler.
            default:
                return new UniversalDeepLinkToDiscoveryHandler(filtersAgent, filterMapper, categoryFiltersAgent, saveNumericRangeCategoryFilterUseCase);
        }
    }
}
