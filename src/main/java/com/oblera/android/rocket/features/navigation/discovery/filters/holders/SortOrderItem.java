/*
 * Wraps a SortOrder as a filter row item reporting TYPE_SORT_ORDER, exposing both the resource id
 * that SortOrderHolder displays and a plain name.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrder;

public class SortOrderItem implements FilterItem {

    private final SortOrder sortOrder;

    public SortOrderItem(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Package-private, so only classes in this package read the resource id.
     */
    int getSortOrderResName() {
        return sortOrder.getNameResId();
    }

    public String getSortOrderName() {
        return sortOrder.getName();
    }

    @Override
    public int getFilterType() {
        return FiltersFactory.TYPE_SORT_ORDER;
    }
}
