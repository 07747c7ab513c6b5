/*
 * Shows the location row, with a fixed label and a value formatted from the item's radius and
 * address.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

import android.view.View;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.rest.model.ads.LocationWithRadius;

public class LocationHolder extends FilterHolder {

    LocationHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void renderName() {
        super.renderName();
        filterName.setText(R.string.set_location);
    }

    @Override
    protected void renderValue(FilterItem filterItem) {
        super.renderValue(filterItem);
        LocationItem locationItem = (LocationItem) filterItem;
        LocationWithRadius locationWithRadius = locationItem.getLocationWithRadius();
        // The radius is cast to int; that int selects the plural form, and its string form fills
        // the first format argument, with the address as the second.
        int radius = (int) locationWithRadius.getRadius();
        String address = locationWithRadius.getAddress();
        String locationAndRadius = itemView.getResources().getQuantityString(R.plurals.radius_and_location_label,
                radius, String.valueOf(radius), address);
        filterValue.setText(locationAndRadius);
    }
}
