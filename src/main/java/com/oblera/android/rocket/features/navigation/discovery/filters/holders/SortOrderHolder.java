/*
 * Shows the sort row, with a fixed label and the selected order's name as its value.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

import android.view.View;

import com.oblera.android.rocket.R;

class SortOrderHolder extends FilterHolder {

    SortOrderHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void renderName() {
        super.renderName();
        filterName.setText(R.string.sort_by);
    }

    @Override
    protected void renderValue(FilterItem filterItem) {
        super.renderValue(filterItem);
        SortOrderItem sortOrderItem = (SortOrderItem) filterItem;
        // Passes a string resource id, so setText resolves the localized name rather than showing
        // the number.
        filterValue.setText(sortOrderItem.getSortOrderResName());
    }

}
