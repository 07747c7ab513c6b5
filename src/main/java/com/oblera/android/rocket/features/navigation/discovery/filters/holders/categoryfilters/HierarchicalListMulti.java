/*
 * Tags a multi-choice list filter as the HierarchicalListMulti attribute type; its display text
 * comes from MultiListCategoryFilter.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters;

import com.oblera.android.rocket.rest.model.ads.AttributeType;

class HierarchicalListMulti extends MultiListCategoryFilter {

    @Override
    public AttributeType getFilterType() {
        return AttributeType.HierarchicalListMulti;
    }
}
