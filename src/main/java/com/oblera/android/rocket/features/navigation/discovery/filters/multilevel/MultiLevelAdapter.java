/*
 * Adapter base for the multi-level filter list. Each row holder is built from the icon-option cell
 * layout and receives a renderer from the subclass, which decides how each item is drawn.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multilevel;

import android.view.View;
import android.view.ViewGroup;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterAdapter;

public abstract class MultiLevelAdapter extends FilterAdapter<MultiLevelHolder, MultiLevelItem> {

  @Override protected MultiLevelHolder onCreateCellHolder(ViewGroup parent, int viewType) {
    View cellView = getLayoutRes(R.layout.view_cell_option_icon_item, parent);
    return new MultiLevelHolder(cellView, getMultiLevelRenderer());
  }

  protected abstract MultiLevelRenderer getMultiLevelRenderer();
}
