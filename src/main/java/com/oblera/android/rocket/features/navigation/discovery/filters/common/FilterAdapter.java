/*
 * Base RecyclerView adapter that owns a mutable item list and hands each item to a typed view
 * holder for drawing. Subclasses create holders in onCreateCellHolder and may hook onBindItem.
 * Binding fetches the item, calls that hook, then calls holder.render. The mutators keep the list
 * and the adapter notifications in step, and they reject null lists and null single items with
 * IllegalArgumentException.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.common;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterAdapter<VH extends FilterViewHolder<T>, T>
    extends RecyclerView.Adapter<VH> {

  /**
   * Only ever this one list object: setItems copies into it, and getItems returns it directly, so
   * outside edits send no notifications.
   */
  private List<T> items = new ArrayList<>();

  @NonNull @Override public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return onCreateCellHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(@NonNull VH holder, int position) {
    final T item = getItem(position);
    onBindItem(item, position);
    holder.render(item);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public T getItem(int position) {
    // Positions past the end give null instead of throwing; a negative position still reaches
    // List.get.
    return position < items.size() ? items.get(position) : null;
  }

  public List<T> getItems() {
    return items;
  }

  public int getSize() {
    return getItems().size();
  }

  public void setItems(List<T> items) {
    validateItems(items);
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void add(T item) {
    validateItem(item);
    items.add(item);
    notifyItemInserted(items.size() - 1);
  }

  public void addAll(List<T> items) {
    validateItems(items);
    this.items.addAll(items);
    // The start index is the old size: with 3 items and 2 added, the new size 5 minus 2 gives
    // start 3 and count 2.
    notifyItemRangeInserted(this.items.size() - items.size(), items.size());
  }

  public void update(int position, T item) {
    items.remove(position);
    validateItem(item);
    items.add(position, item);
    // Marks every row as changed, not just the replaced position.
    notifyItemRangeChanged(0, items.size());
  }

  public void clear() {
    int removedCount = this.items.size();
    this.items.clear();
    notifyItemRangeRemoved(0, removedCount);
  }

  protected abstract VH onCreateCellHolder(ViewGroup parent, int viewType);

  protected void onBindItem(T item, int position) {
  }

  private void validateItem(T item) {
    if (item == null) {
      throw new IllegalArgumentException("You can't use a null Item instance.");
    }
  }

  private void validateItems(List<T> items) {
    if (items == null) {
      throw new IllegalArgumentException("You can't use a null List<Item> instance.");
    }
  }

  protected View getLayoutRes(@LayoutRes int cellLayoutRes, ViewGroup parent) {
    return LayoutInflater.from(parent.getContext()).inflate(cellLayoutRes, parent, false);
  }
}
