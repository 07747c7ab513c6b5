/*
 * Immutable pair of an atomic handler and a single database handler for GetMessageDAO. The
 * constructor checks atomicHandler first, then singleDatabaseHandler, so when both are null the
 * error names atomicHandler. Equality requires both handlers to be equal.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

final class AutoValue_GetMessageDAO extends GetMessageDAO {
  private final AtomicDatabaseHandler atomicHandler;
  private final SingleDatabaseHandler singleDatabaseHandler;

  AutoValue_GetMessageDAO(
      final AtomicDatabaseHandler atomicHandler,
      final SingleDatabaseHandler singleDatabaseHandler) {
    // Each field is checked before it is assigned, so a half-built instance never escapes.
    if (atomicHandler == null) {
      throw new NullPointerException("Null atomicHandler");
    }
    this.atomicHandler = atomicHandler;
    if (singleDatabaseHandler == null) {
      throw new NullPointerException("Null singleDatabaseHandler");
    }
    this.singleDatabaseHandler = singleDatabaseHandler;
  }

  @Override
  @NonNull
  AtomicDatabaseHandler atomicHandler() {
    return atomicHandler;
  }

  @Override
  @NonNull
  SingleDatabaseHandler singleDatabaseHandler() {
    return singleDatabaseHandler;
  }

  @Override
  public String toString() {
    return "GetMessageDAO{atomicHandler=" + atomicHandler + ", singleDatabaseHandler=" + singleDatabaseHandler + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetMessageDAO) {
      GetMessageDAO that = (GetMessageDAO) o;
      // Both handlers must be equal; the order of comparison only changes which equals call runs
      // first.
      return this.atomicHandler.equals(that.atomicHandler())
          && this.singleDatabaseHandler.equals(that.singleDatabaseHandler());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The first hash is mixed with a constant and a multiplier before the second is XORed in, so
    // swapping the two handlers' hashes changes the result.
    return (atomicHandler.hashCode() ^ 0xf4243) * 1000003 ^ singleDatabaseHandler.hashCode();
  }
}
