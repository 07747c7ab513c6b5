/*
 * Read-only access to the saved sort order key, category id, location and region id. Each call is
 * forwarded directly to FiltersAgent with no mapping or defaults.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.rest.model.ads.LocationWithRadius;

import javax.inject.Inject;

public class ReadFilterUseCase {

    private final FiltersAgent filtersAgent;

    @Inject
    public ReadFilterUseCase(FiltersAgent filtersAgent) {
        this.filtersAgent = filtersAgent;
    }

    /**
     * Each getter reflects the agent's state at the time of the call.
     */
    public String readSortOrderKey() {
        return filtersAgent.readSortOrderKey();
    }

    public String readCategoryId() {
        return filtersAgent.readCategoryId();
    }

    public LocationWithRadius readLocation() {
        return filtersAgent.readLocation();
    }

    public String readRegionId() {
        return filtersAgent.readRegionId();
    }
}
