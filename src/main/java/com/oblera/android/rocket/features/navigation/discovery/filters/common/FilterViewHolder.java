/*
 * Base view holder for FilterAdapter: the adapter calls render with each bound item, and bind
 * looks up child views inside the row.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FilterViewHolder<T> extends RecyclerView.ViewHolder {

  public FilterViewHolder(View itemView) {
    super(itemView);
  }

  protected <VIEW extends View> VIEW bind(int id) {
    return this.itemView.findViewById(id);
  }

  public abstract void render(T item);
}
