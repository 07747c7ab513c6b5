/*
 * Wraps a Region as a filter row item reporting TYPE_REGION, so FiltersFactory builds a
 * RegionHolder that shows the region's name.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

import com.oblera.android.rocket.rest.model.ads.Region;

public class RegionItem implements FilterItem {

    private final Region region;

    public RegionItem(Region region) {
        this.region = region;
    }

    public String getRegionName() {
        return region.getName();
    }

    @Override
    public int getFilterType() {
        return FiltersFactory.TYPE_REGION;
    }
}
