/*
 * Wraps a category filter as a filter-list row: getFilterType returns the category type constant
 * so the list can tell this row apart, and a mutable enabled flag, true at creation, lets callers
 * turn the row off and on.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;

public class CategoryFilterItem implements FilterItem {

    private final CategoryFilter categoryFilter;
    private boolean enabled = true;

    public CategoryFilterItem(CategoryFilter categoryFilter) {
        this.categoryFilter = categoryFilter;
    }

    public CategoryFilter getCategoryFilter() {
        return categoryFilter;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public int getFilterType() {
        return FiltersFactory.TYPE_CATEGORY_FILTER;
    }
}
