/*
 * Marks a category filter as the NumericListMulti attribute type and, like Bool, returns null
 * instead of a display value.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters;

import com.oblera.android.rocket.rest.model.ads.AttributeType;

class NumericListMulti extends TypedCategoryFilter {

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public AttributeType getFilterType() {
        return AttributeType.NumericListMulti;
    }
}
