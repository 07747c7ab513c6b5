/*
 * Row holder that passes each item to its renderer. The renderer binds the row's views once, at
 * construction. Each render then sets the item as content and redraws it.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multilevel;

import android.view.View;

import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterViewHolder;

class MultiLevelHolder extends FilterViewHolder<MultiLevelItem> {

  private final MultiLevelRenderer multiLevelRenderer;

  MultiLevelHolder(View itemView, MultiLevelRenderer multiLevelRenderer) {
    super(itemView);
    this.multiLevelRenderer = multiLevelRenderer;
    this.multiLevelRenderer.onCreate(itemView);
  }

  @Override public void render(MultiLevelItem item) {
    multiLevelRenderer.setContent(item);
    multiLevelRenderer.render();
  }
}
