/*
 * Item shown in a filter row; its type selects which holder FiltersFactory creates for it.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

public interface FilterItem {

    int getFilterType();

}
