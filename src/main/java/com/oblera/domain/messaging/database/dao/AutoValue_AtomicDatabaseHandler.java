/*
 * Immutable value implementation of AtomicDatabaseHandler that holds only the owner. Equality,
 * hash code and text form all derive from that single field.
 */
package com.oblera.domain.messaging.database.dao;

import com.oblera.domain.messaging.database.MessagingDatabaseOwner;

import io.reactivex.annotations.NonNull;

final class AutoValue_AtomicDatabaseHandler extends AtomicDatabaseHandler {

  private final MessagingDatabaseOwner owner;

  AutoValue_AtomicDatabaseHandler(
      MessagingDatabaseOwner owner) {
    // A null owner is rejected here, so owner(), equals and hashCode can dereference the field
    // without checks.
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
    return "AtomicDatabaseHandler{"
        + "owner=" + owner
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AtomicDatabaseHandler) {
      AtomicDatabaseHandler that = (AtomicDatabaseHandler) o;
      return (this.owner.equals(that.owner()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The seed 1000003 is XORed with the owner's hash, so an owner hashing to 0 yields exactly
    // 1000003.
    int h = 1000003;
    h ^= this.owner.hashCode();
    return h;
  }

}
