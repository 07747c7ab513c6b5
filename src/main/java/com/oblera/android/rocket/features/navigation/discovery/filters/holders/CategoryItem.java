/*
 * Wraps a Category as a filter row item reporting TYPE_CATEGORY, so FiltersFactory builds a
 * CategoryHolder for it, and that holder shows the category's name.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

import com.oblera.android.rocket.categories.Category;

public class CategoryItem implements FilterItem {

    private final Category category;

    public CategoryItem(Category category) {
        this.category = category;
    }

    public String getCategoryName() {
        return category.getName();
    }

    @Override public int getFilterType() {
        return FiltersFactory.TYPE_CATEGORY;
    }
}
