/*
 * Adapts a SortOrder to the SingleItem shape that the single-choice list uses: the key serves as
 * the identifier and the resolved name as the shown value.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleItem;

public class SingleSortOrderItem extends SingleItem {

    private final SortOrder sortOrder;

    SingleSortOrderItem(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public String getIdentifier() {
        // The fragment saves this key when the item is picked.
        return sortOrder.getKey();
    }

    @Override
    public String getValue() {
        return sortOrder.getName();
    }

}
