/*
 * The concrete value class behind AdapterDiffCallback. It holds the two lists, throws
 * NullPointerException if either is null, and returns them from the accessors. Equality and
 * hashing use both lists, so two callbacks over equal lists are equal.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.utils.Diff;

import java.util.List;

final class AutoValue_AdapterDiffCallback<T extends Diff<T>> extends AdapterDiffCallback<T> {

  private final List<T> oldList;
  private final List<T> newList;

  AutoValue_AdapterDiffCallback(
      List<T> oldList,
      List<T> newList) {
    if (oldList == null) {
      throw new NullPointerException("Null oldList");
    }
    this.oldList = oldList;
    if (newList == null) {
      throw new NullPointerException("Null newList");
    }
    this.newList = newList;
  }

  @NonNull
  @Override
  List<T> oldList() {
    return oldList;
  }

  @NonNull
  @Override
  List<T> newList() {
    return newList;
  }

  @Override
  public String toString() {
    return "AdapterDiffCallback{"
        + "oldList=" + oldList() + ", "
        + "newList=" + newList()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AdapterDiffCallback and reads the other side through its accessors.
    if (o instanceof AdapterDiffCallback) {
      AdapterDiffCallback<?> that = (AdapterDiffCallback<?>) o;
      return (this.oldList.equals(that.oldList()))
           && (this.newList.equals(that.newList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in the oldList hash first, then the newList hash, each step multiplying by 1000003 and
    // then xoring. Swapping the two lists therefore usually changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= oldList.hashCode();
    h *= 1000003;
    h ^= newList.hashCode();
    return h;
  }
}
