/*
 * Holds an UpdatedValues pair of a nullable item list and a nullable DiffResult, returned as given
 * by its accessors. Equality and hashing cover both fields, and two null fields count as equal.
 */
package com.oblera.domain.messaging.ui.base.adapters;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import java.util.List;

final class AutoValue_UpdatableAdapter_UpdatedValues<ITEM_TYPE> extends UpdatableAdapter.UpdatedValues<ITEM_TYPE> {

  private final List<ITEM_TYPE> items;
  private final DiffUtil.DiffResult diffResult;

  AutoValue_UpdatableAdapter_UpdatedValues(
      @Nullable List<ITEM_TYPE> items,
      @Nullable DiffUtil.DiffResult diffResult) {
    this.items = items;
    this.diffResult = diffResult;
  }

  @Nullable
  @Override
  public List<ITEM_TYPE> items() {
    return items;
  }

  @Nullable
  @Override
  public DiffUtil.DiffResult diffResult() {
    return diffResult;
  }

  @Override
  public String toString() {
    return "UpdatedValues{"
         + "items=" + items + ", "
         + "diffResult=" + diffResult
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any UpdatedValues, not only this class, and compares through its accessors, so equal
    // field pairs match whatever the implementation.
    if (o instanceof UpdatableAdapter.UpdatedValues) {
      UpdatableAdapter.UpdatedValues<?> that = (UpdatableAdapter.UpdatedValues<?>) o;
      return ((this.items == null) ? (that.items() == null) : this.items.equals(that.items()))
           && ((this.diffResult == null) ? (that.diffResult() == null) : this.diffResult.equals(that.diffResult()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two field hashes with the 1000003 multiplier, letting int overflow wrap; a null
    // field adds 0.
    int h = 1000003;
    h ^= (items == null) ? 0 : items.hashCode();
    h *= 1000003;
    h ^= (diffResult == null) ? 0 : diffResult.hashCode();
    return h;
  }

}
