/*
 * Wraps one atomic database handler as an immutable value whose equality, hash and text form all
 * come from that handler alone.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;

final class AutoValue_UpdateMessageListDAO extends UpdateMessageListDAO {

  private final AtomicDatabaseHandler atomicHandler;

  AutoValue_UpdateMessageListDAO(
      AtomicDatabaseHandler atomicHandler) {
    // Rejects null at construction, so equals and hashCode can dereference atomicHandler without a
    // check.
    if (atomicHandler == null) {
      throw new NullPointerException("Null atomicHandler");
    }
    this.atomicHandler = atomicHandler;
  }

  @NonNull
  @Override
   AtomicDatabaseHandler atomicHandler() {
    return atomicHandler;
  }

  @Override
  public String toString() {
    return "UpdateMessageListDAO{"
        + "atomicHandler=" + atomicHandler
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdateMessageListDAO) {
      UpdateMessageListDAO that = (UpdateMessageListDAO) o;
      return (this.atomicHandler.equals(that.atomicHandler()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same scheme as for multi-field values, reduced to one field: 1 * 1000003, XORed with the
    // handler's hash.
    int h = 1;
    h *= 1000003;
    h ^= this.atomicHandler.hashCode();
    return h;
  }

}
