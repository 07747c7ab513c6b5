/*
 * Adapts a Category to the single-choice list, using its id as the item identifier and its name as
 * the shown value. The wrapped Category stays available, so a pick can be turned back into a
 * category selection.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleItem;

public class SingleCategory extends SingleItem {

    private final Category category;

    SingleCategory(Category category) {
        this.category = category;
    }

    @Override
    public String getIdentifier() {
        return category.getId();
    }

    @Override
    public String getValue() {
        return category.getName();
    }

    public Category getCategory() {
        return category;
    }
}
