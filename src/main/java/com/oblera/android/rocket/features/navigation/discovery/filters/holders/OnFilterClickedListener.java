/*
 * Callback that FilterHolder invokes with the rendered item when its row is tapped.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders;

public interface OnFilterClickedListener {
    void onItemClicked(FilterItem filterItem);
}
