/*
 * Wraps a LocationWithRadius as a filter row item reporting TYPE_LOCATION, so FiltersFactory
 * builds a LocationHolder that formats its radius and address.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

import com.oblera.android.rocket.rest.model.ads.LocationWithRadius;

public class LocationItem implements FilterItem {

    private final LocationWithRadius locationWithRadius;

    public LocationItem(LocationWithRadius locationWithRadius) {
        this.locationWithRadius = locationWithRadius;
    }

    public LocationWithRadius getLocationWithRadius() {
        return locationWithRadius;
    }

    @Override
    public int getFilterType() {
        return FiltersFactory.TYPE_LOCATION;
    }
}
