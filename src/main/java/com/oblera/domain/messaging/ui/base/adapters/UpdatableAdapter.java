/*
 * Keeps a private item list for a RecyclerView and reports each change with a fine-grained notify
 * call. Items are matched by equals through indexOf. appendOrUpdate adds at the end,
 * prependOrUpdate moves or inserts items toward the front, update replaces in place, and delete
 * removes. syncList instead dispatches a precomputed DiffResult and then swaps in the whole new
 * list. getItems hands out a copy, so callers cannot change the adapter's list behind its
 * notifications.
 */
package com.oblera.domain.messaging.ui.base.adapters;

import android.support.annotation.Nullable;
import android.support.v7.util.AdapterListUpdateCallback;
import android.support.v7.util.BatchingListUpdateCallback;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ui.utils.Diff;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class UpdatableAdapter<HOLDER extends RecyclerView.ViewHolder, ITEM_TYPE extends Diff<ITEM_TYPE>>
    extends RecyclerView.Adapter<HOLDER> {

  private final List<ITEM_TYPE> items;
  /**
   * Wraps the adapter callback in a batching callback so that consecutive diff operations of the
   * same kind can be merged before they reach the adapter.
   */
  private final BatchingListUpdateCallback defaultCallback;


  public UpdatableAdapter() {
    items = new ArrayList<>();
    defaultCallback = new BatchingListUpdateCallback(new AdapterListUpdateCallback(this));
  }

  protected UpdatableAdapter(List<ITEM_TYPE> list) {
    items = new ArrayList<>();
    items.addAll(list);
    defaultCallback = new BatchingListUpdateCallback(new AdapterListUpdateCallback(this));
  }

  /**
   * @param newItems These are the items that will be added to or updated in the current collection.
   */
  public void appendOrUpdate(List<ITEM_TYPE> newItems) {
    for (int i = 0; i < newItems.size(); i++) {
      appendOrUpdate(newItems.get(i));
    }
  }

  public void appendOrUpdate(ITEM_TYPE item) {
    // indexOf finds only the first equal element, and the new item replaces it.
    int index = items.indexOf(item);
    if (index >= 0) {
      items.set(index, item);
      if (hasObservers()) {
        notifyItemChanged(index);
      }
    } else {
      items.add(item);
      if (hasObservers()) {
        // The item was just added at the end, so its position is size - 1.
        notifyItemInserted(items.size() - 1);
      } else {
        Timber.d("Not has observers");
      }
    }
  }

  public void prependOrUpdate(List<ITEM_TYPE> newItems) {
    // Item i targets position i, so the list [a, b] ends up at positions 0 and 1 in the order
    // given.
    for (int i = 0; i < newItems.size(); i++) {
      prependOrUpdate(newItems.get(i), i);
    }
  }

  public void prependOrUpdate(ITEM_TYPE item) {
    prependOrUpdate(item, 0);
  }

  /**
   * Handles three cases: the item is already at index, so it is replaced; it is elsewhere, so it
   * is moved to index, or to the end if the list is shorter; or it is absent, so it is inserted.
   * Example: with [x, a] and a at index 0, currentIndex is 1, removal leaves [x], and a is
   * inserted at 0 to give [a, x], with a move from 1 to 0 then a change at 0.
   */
  private void prependOrUpdate(ITEM_TYPE item, int index) {
    int currentIndex = items.indexOf(item);
    if (currentIndex == index) {
      items.set(index, item);
      notifyItemChanged(index);
    } else if (currentIndex >= 0) {
      items.remove(currentIndex);
      if (items.size() > index) {
        items.add(index, item);
      } else {
        items.add(item);
      }
      notifyItemMoved(currentIndex, items.indexOf(item));
      notifyItemChanged(items.indexOf(item));
    } else {
      if (items.size() > index) {
        items.add(index, item);
      } else {
        items.add(item);
      }
      if (hasObservers()) {
        notifyItemChanged(index);
        notifyItemInserted(index);
      }
    }
  }

  public void update(ITEM_TYPE item) {
    int index = items.indexOf(item);
    if (index >= 0) {
      items.set(index, item);
      if (hasObservers()) {
        notifyItemChanged(index);
      }
    }
  }

  public void delete(ITEM_TYPE item) {
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).equals(item)) {
        items.remove(i);
        if (hasObservers()) {
          notifyItemRemoved(i);
        }
      }
    }
  }

  @Nullable
  protected ITEM_TYPE get(int index) {
    // An index at or past the end yields null rather than throwing.
    if (index < items.size()) {
      return items.get(index);
    } else {
      return null;
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public void clear() {
    items.clear();
    // Notifies without checking hasObservers, unlike most other mutators.
    notifyDataSetChanged();
  }

  public void syncList(final UpdatedValues<ITEM_TYPE> updatedValues, final ListUpdateCallback callback) {
    // Requires a non-null diffResult, and items() must be non-null too, since addAll needs a
    // collection. areBothNotNull checks both beforehand.
    ObjectsUtils.requireNonNull(updatedValues.diffResult()).dispatchUpdatesTo(callback);
    items.clear();
    items.addAll(updatedValues.items());
  }

  public void syncList(final UpdatedValues<ITEM_TYPE> updatedValues) {
    syncList(updatedValues, defaultCallback);
  }

  public List<ITEM_TYPE> getItems() {
    return new ArrayList<>(items);
  }

  @AutoValue
  public abstract static class UpdatedValues<ITEM_TYPE> {

    @Nullable public abstract List<ITEM_TYPE> items();

    @Nullable public abstract DiffUtil.DiffResult diffResult();

    /**
     * True only when syncList's inputs are both present.
     */
    public boolean areBothNotNull() {
      return ObjectsUtils.isNonNull(items()) && ObjectsUtils.isNonNull(diffResult());
    }

    public static <ITEM_TYPE> UpdatedValues<ITEM_TYPE> create(List<ITEM_TYPE> items, DiffUtil.DiffResult diffResult) {
      return new AutoValue_UpdatableAdapter_UpdatedValues<>(items, diffResult);
    }
  }
}
