/*
 * Base type for per-attribute filter views. TypedCategoryFilterFactory fills both public fields,
 * then subclasses derive display text from categoryFilter and report their AttributeType.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.CategoryFilterItem;
import com.oblera.android.rocket.rest.model.ads.AttributeType;

public abstract class TypedCategoryFilter {

    public CategoryFilter categoryFilter;
    public CategoryFilterItem categoryFilterItem;

    public abstract String getValue();

    public abstract AttributeType getFilterType();
}
