/*
 * Immutable value implementation of ConsumerDatabaseHandler holding the owner and the scheduler
 * transformer. Two handlers are equal only when both fields are equal, and the hash mixes both
 * fields in a fixed order.
 */
package com.oblera.domain.messaging.database.dao;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.database.MessagingDatabaseOwner;

final class AutoValue_ConsumerDatabaseHandler extends ConsumerDatabaseHandler {

  private final MessagingDatabaseOwner owner;

  private final SchedulersTransformer transformer;

  AutoValue_ConsumerDatabaseHandler(
      MessagingDatabaseOwner owner,
      SchedulersTransformer transformer) {
    // The fields are checked in declaration order, so when both are null the exception names the
    // owner.
    if (owner == null) {
      throw new NullPointerException("Null owner");
    }
    this.owner = owner;
    if (transformer == null) {
      throw new NullPointerException("Null transformer");
    }
    this.transformer = transformer;
  }

  @NonNull
  @Override
  MessagingDatabaseOwner owner() {
    return owner;
  }

  @NonNull
  @Override
  SchedulersTransformer transformer() {
    return transformer;
  }

  @Override
  public String toString() {
    return "ConsumerDatabaseHandler{"
        + "owner=" + owner
        + ", transformer=" + transformer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConsumerDatabaseHandler) {
      ConsumerDatabaseHandler that = (ConsumerDatabaseHandler) o;
      // Equality compares the other object's owner() and transformer() accessors, so any
      // ConsumerDatabaseHandler with equal fields matches.
      return (this.owner.equals(that.owner()))
           && (this.transformer.equals(that.transformer()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is ((1000003 ^ ownerHash) * 1000003) ^ transformerHash in int arithmetic, and the
    // multiply wraps. With both hashes 0, 1000003 * 1000003 = 1000006000009, which wraps to
    // -721379959.
    int h = 1000003;
    h ^= this.owner.hashCode();
    h *= 1000003;
    h ^= this.transformer.hashCode();
    return h;
  }

}
