/*
 * Shows the chosen-category row, with a fixed label and the category's name as its value.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

import android.view.View;

import com.oblera.android.rocket.R;

class CategoryHolder extends FilterHolder {

    CategoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void renderName() {
        super.renderName();
        filterName.setText(R.string.filters_category_label);
    }

    @Override
    protected void renderValue(FilterItem filterItem) {
        super.renderValue(filterItem);
        // The item must be a CategoryItem, whose type TYPE_CATEGORY is the one FiltersFactory maps
        // to this holder; any other item throws ClassCastException.
        CategoryItem categoryFilter = (CategoryItem) filterItem;
        String categoryName = categoryFilter.getCategoryName();
        filterValue.setText(categoryName);
    }

}
