/*
 * Tags a single-choice list filter as the HierarchicalList attribute type and reuses the name
 * lookup from ListCategoryFilter.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters;

import com.oblera.android.rocket.rest.model.ads.AttributeType;

class HierarchicalList extends ListCategoryFilter {

    @Override
    public AttributeType getFilterType() {
        return AttributeType.HierarchicalList;
    }
}
