/*
 * Marks a category filter as the Boolean attribute type and gives no display value, returning null
 * from getValue.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters;

import com.oblera.android.rocket.rest.model.ads.AttributeType;

class Bool extends TypedCategoryFilter {

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public AttributeType getFilterType() {
        return AttributeType.Boolean;
    }
}
