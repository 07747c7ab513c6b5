/*
 * Immutable holder for the single database handler of DeleteMessageDAO. A null handler is rejected
 * at construction, and equality, hash and the string form depend only on that handler.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

final class AutoValue_DeleteMessageDAO extends DeleteMessageDAO {
  private final SingleDatabaseHandler singleDatabaseHandler;

  AutoValue_DeleteMessageDAO(
      final SingleDatabaseHandler singleDatabaseHandler) {
    // Failing here keeps the @NonNull accessor from ever returning null.
    if (singleDatabaseHandler == null) {
      throw new NullPointerException("Null singleDatabaseHandler");
    }
    this.singleDatabaseHandler = singleDatabaseHandler;
  }

  @Override
  @NonNull
  SingleDatabaseHandler singleDatabaseHandler() {
    return singleDatabaseHandler;
  }

  @Override
  public String toString() {
    return "DeleteMessageDAO{singleDatabaseHandler=" + singleDatabaseHandler + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract type, so any DeleteMessageDAO with an equal handler counts
    // as equal.
    if (o instanceof DeleteMessageDAO) {
      DeleteMessageDAO that = (DeleteMessageDAO) o;
      return this.singleDatabaseHandler.equals(that.singleDatabaseHandler());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equal handlers give equal hashes, which keeps this consistent with equals.
    return singleDatabaseHandler.hashCode() ^ 0xf4243;
  }
}
