/*
 * Plugs category rows into the shared multi-level adapter. Each renderer it creates is a
 * MultiLevelCategoryRenderer given the listener passed to this adapter at construction, so every
 * row tap reaches that one listener.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelAdapter;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelItemClickListener;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelRenderer;

public class MultiLevelCategoryAdapter extends MultiLevelAdapter {

    private final MultiLevelItemClickListener multiLevelItemClickListener;

    MultiLevelCategoryAdapter(MultiLevelItemClickListener multiLevelItemClickListener) {
        super();
        this.multiLevelItemClickListener = multiLevelItemClickListener;
    }

    @Override
    protected MultiLevelRenderer getMultiLevelRenderer() {
        // Creates a new renderer on each call, and all of them share the same listener.
        return new MultiLevelCategoryRenderer(multiLevelItemClickListener);
    }
}
