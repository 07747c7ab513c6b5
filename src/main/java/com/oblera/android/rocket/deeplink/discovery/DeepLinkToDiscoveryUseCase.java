/*
 * Applies a deep link to the discovery search state. updateFilters picks a handler from the uri's
 * deep-link type, then has it build the filter snapshot and write the query, category, region and
 * price range in that order. The handler stays in a field, so the getters report on the most
 * recent updateFilters call. Before the first call, handler is null and the getters throw
 * NullPointerException.
 */
package com.oblera.android.rocket.deeplink.discovery;

import android.net.Uri;

import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.deeplink.DeepLinkHelper;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase;

import javax.inject.Inject;

public class DeepLinkToDiscoveryUseCase {

    private final FiltersAgent filtersAgent;
    private final FilterMapper filterMapper;
    private final CategoryFiltersAgent categoryFiltersAgent;
    private final SaveNumericRangeCategoryFilterUseCase saveNumericRangeCategoryFilterUseCase;

    /**
     * Replaced on each updateFilters call; it is the only state shared between updateFilters and
     * the getters.
     */
    private BaseDeepLinkToDiscoveryHandler handler;

    @Inject
    DeepLinkToDiscoveryUseCase(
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

    /**
     * The build must precede the update steps, since each of them reads the snapshot it creates.
     */
    public void updateFilters(Uri uri) {
        initHandler(uri);
        buildDeepLinkFilters();
        updateQuery();
        updateCategory();
        updateRegion();
        updatePriceRange();
    }

    private void initHandler(Uri uri) {
        handler = DeepLinkToDiscoveryHandlerFactory.get(
                DeepLinkHelper.deepLinkTypeFromUri(uri),
                filtersAgent,
                filterMapper,
                categoryFiltersAgent,
                saveNumericRangeCategoryFilterUseCase
        );
        // The uri must be set before the build, because the handler's uri-reading hooks use it.
        handler.setUri(uri);
    }

    private void buildDeepLinkFilters() {
        handler.buildDeepLinkFilters();
    }

    private void updateQuery() {
        handler.updateQuery();
    }

    private void updateCategory() {
        handler.updateCategory();
    }

    private void updateRegion() {
        handler.updateRegion();
    }

    private void updatePriceRange() {
        handler.updatePriceRange();
    }

    /**
     * Empty until updateFilters has built a snapshot on this handler.
     */
    public String getQuery() {
        return handler.getQuery();
    }

    public Category getCategory() {
        return handler.getCategory();
    }

    public Category getParentCategory() {
        return handler.getParentCategory();
    }
}
