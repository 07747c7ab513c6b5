/*
 * Chooses a TypedCategoryFilter subclass from the category filter's attribute type, then sets the
 * filter and its item on the chosen object before returning it.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.CategoryFilterItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.FilterItem;

public class TypedCategoryFilterFactory {

    public static TypedCategoryFilter create(FilterItem item) {
        // The cast expects every FilterItem passed in to be a CategoryFilterItem; any other
        // subtype throws ClassCastException.
        CategoryFilterItem categoryFilterItem = (CategoryFilterItem) item;
        CategoryFilter categoryFilter = categoryFilterItem.getCategoryFilter();
        // Bool is the fallback, so an attribute type without a case below still gets an object,
        // and that object's getValue returns null.
        TypedCategoryFilter typedCategoryFilter = new Bool();
        // Switching on a null enum value throws NullPointerException, so getType must return a
        // type.
        switch (categoryFilter.getType()) {
            case Numeric:
                typedCategoryFilter = new Numeric();
                break;

            case NumericListMulti:
                typedCategoryFilter = new NumericListMulti();
                break;

            case List:
                typedCategoryFilter = new List();
                break;

            case ListMulti:
                typedCategoryFilter = new ListMulti();
                break;

            case HierarchicalList:
                typedCategoryFilter = new HierarchicalList();
                break;

            case HierarchicalListMulti:
                typedCategoryFilter = new HierarchicalListMulti();
                break;

            case Boolean:
                typedCategoryFilter = new Bool();
                break;
        }
        typedCategoryFilter.categoryFilter = categoryFilter;
        typedCategoryFilter.categoryFilterItem = categoryFilterItem;
        return typedCategoryFilter;
    }
}
