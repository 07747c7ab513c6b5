/*
 * Turns a list of FilterItem entries into rows. Every row inflates the same cell layout, and the
 * item's filter type, returned as the view type, tells FiltersFactory which holder to build for
 * it. Binding only hands the item to that holder's render method.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterAdapter;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.FilterHolder;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.FilterItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.FiltersFactory;

class FiltersAdapter extends FilterAdapter<FilterHolder, FilterItem> {

  private FiltersFactory filtersFactory;

  FiltersAdapter(FiltersFactory filtersFactory) {
    this.filtersFactory = filtersFactory;
  }

  /**
   * attachToRoot is false because the RecyclerView attaches the row to the parent itself.
   */
  @Override protected FilterHolder onCreateCellHolder(ViewGroup parent, int viewType) {
    View itemView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cell_item, parent, false);
    return filtersFactory.create(itemView, viewType);
  }

  @Override public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
    holder.render(getItem(position));
  }

  @Override public int getItemViewType(int position) {
    return getItem(position).getFilterType();
  }

  /**
   * After this call, onCreateCellHolder would fail on the null factory. FiltersFragment calls it
   * only in onDestroyView, just before it detaches the adapter from the list.
   */
  void resetFiltersFactory() {
    filtersFactory = null;
  }
}
