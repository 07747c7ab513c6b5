/*
 * Immutable value implementation of ObservableDatabaseHandler that stores only the owner. Equals,
 * hashCode and toString are all derived from that one field.
 */
package com.oblera.domain.messaging.database.dao;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.MessagingDatabaseOwner;

final class AutoValue_ObservableDatabaseHandler extends ObservableDatabaseHandler {

  private final MessagingDatabaseOwner owner;

  AutoValue_ObservableDatabaseHandler(
      MessagingDatabaseOwner owner) {
    // ObservableDatabaseHandler.create forwards here, so a null owner is rejected at creation
    // rather than on first use.
    if (owner == null) {
      throw new NullPointerException("Null owner");
    }
    this.owner = owner;
  }

  @NonNull
  @Override
  MessagingDatabaseOwner owner() {
    return owner;
  }

  @Override
  public String toString() {
    return "ObservableDatabaseHandler{"
        + "owner=" + owner
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ObservableDatabaseHandler) {
      ObservableDatabaseHandler that = (ObservableDatabaseHandler) o;
      return (this.owner.equals(that.owner()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // XOR of 1000003 with the owner's hash. An owner hashing to 0 gives 1000003.
    int h = 1000003;
    h ^= this.owner.hashCode();
    return h;
  }

}
