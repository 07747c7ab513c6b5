/*
 * Adapts a Region to the single-choice list item. The identifier is the region's id, the shown
 * value is its name, and getRegion returns the wrapped Region to whoever handles the chosen item.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleItem;
import com.oblera.android.rocket.rest.model.ads.Region;

public class SingleRegion extends SingleItem {

    private final Region region;

    public SingleRegion(Region region) {
        this.region = region;
    }

    @Override public String getIdentifier() {
        return region.getId();
    }

    @Override public String getValue() {
        return region.getName();
    }

    public Region getRegion() {
        return region;
    }
}
