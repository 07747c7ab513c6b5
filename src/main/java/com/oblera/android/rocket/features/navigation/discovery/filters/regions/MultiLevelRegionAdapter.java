/*
 * Fits the shared multi-level list to regions by giving each row a MultiLevelRegionRenderer bound
 * to the click listener passed in; the region fragment passes itself.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelAdapter;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelItemClickListener;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelRenderer;

public class MultiLevelRegionAdapter extends MultiLevelAdapter {

  private final MultiLevelItemClickListener multiLevelItemClickListener;

  MultiLevelRegionAdapter(MultiLevelItemClickListener multiLevelItemClickListener) {
    this.multiLevelItemClickListener = multiLevelItemClickListener;
  }

  /**
   * Builds a new renderer on each call, and every renderer shares the same listener.
   */
  @Override protected MultiLevelRenderer getMultiLevelRenderer() {
    return new MultiLevelRegionRenderer(multiLevelItemClickListener);
  }
}
