/*
 * Maps a view type to the matching FilterHolder subclass and gives each created holder the click
 * listener passed to the constructor.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

import android.view.View;

public class FiltersFactory {

    /**
     * The items shown return one of the first four values, pairing each with the holder whose
     * renderValue casts to that item class.
     */
    public static final int TYPE_SORT_ORDER = 0;
    public static final int TYPE_LOCATION = 1;
    public static final int TYPE_REGION = 2;
    public static final int TYPE_CATEGORY = 3;
    public static final int TYPE_CATEGORY_FILTER = 4;

    private OnFilterClickedListener onFilterClickedListener;

    public FiltersFactory(OnFilterClickedListener onFilterClickedListener) {
        this.onFilterClickedListener = onFilterClickedListener;
    }

    public FilterHolder create(View view, int viewType) {
        FilterHolder filterHolder;
        switch (viewType) {
            case TYPE_SORT_ORDER:
                filterHolder = new SortOrderHolder(view);
                break;
            case TYPE_LOCATION:
                filterHolder = new LocationHolder(view);
                break;
            case TYPE_REGION:
                filterHolder = new RegionHolder(view);
                break;
            case TYPE_CATEGORY:
                filterHolder = new CategoryHolder(view);
                break;
            // Any unlisted type, TYPE_CATEGORY_FILTER included, falls through to
            // CategoryFilterHolder, so an unknown value still gets a holder instead of failing.
            default:
                filterHolder = new CategoryFilterHolder(view);
                break;
        }
        // Set here rather than in each constructor, so all holders share one listener.
        filterHolder.setOnFilterClickedListener(onFilterClickedListener);
        return filterHolder;
    }
}
