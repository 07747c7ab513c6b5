/*
 * Shows a region row with the same set_location label that LocationHolder uses and the region's
 * name as its value.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

import android.view.View;

import com.oblera.android.rocket.R;

public class RegionHolder extends FilterHolder {

    RegionHolder(View itemView) {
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
        // The item must be a RegionItem, or the cast throws ClassCastException.
        RegionItem regionItem = (RegionItem) filterItem;
        String regionName = regionItem.getRegionName();
        filterValue.setText(regionName);
    }
}
