/*
 * Tags a single-choice list filter as the List attribute type; its display text comes from
 * ListCategoryFilter.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters;

import com.oblera.android.rocket.rest.model.ads.AttributeType;

public class List extends ListCategoryFilter {

    @Override
    public AttributeType getFilterType() {
        return AttributeType.List;
    }
}
