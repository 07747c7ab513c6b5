/*
 * Renders a category filter row. The base render wires the click listener, then a
 * TypedCategoryFilter built from the item supplies the name and value text, and the row is greyed
 * or disabled before the value's visibility is updated.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

import android.view.View;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters.TypedCategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters.TypedCategoryFilterFactory;

class CategoryFilterHolder extends FilterHolder {

    CategoryFilterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void render(FilterItem filterItem) {
        super.render(filterItem);
        // The base renderName and renderValue do nothing here, so all of the row's text comes from
        // this typed wrapper.
        TypedCategoryFilter typedCategoryFilter = TypedCategoryFilterFactory.create(filterItem);
        CategoryFilter categoryFilter = typedCategoryFilter.categoryFilter;
        filterName.setText(categoryFilter.getName());
        filterValue.setText(typedCategoryFilter.getValue());
        disableCategoryFilterIfIsNeeded(typedCategoryFilter);
        // Must run after the value text is set, because visibility is decided by that text's
        // length.
        updateValueVisibility();
    }
}
