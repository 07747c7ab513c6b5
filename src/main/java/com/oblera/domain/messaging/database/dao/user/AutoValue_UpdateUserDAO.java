/*
 * Stores the atomic and single handlers behind UpdateUserDAO as final fields that may not be null,
 * and bases equality, hashing and the text form on those two fields alone.
 */
package com.oblera.domain.messaging.database.dao.user;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

final class AutoValue_UpdateUserDAO extends UpdateUserDAO {

  private final AtomicDatabaseHandler atomicDatabaseHandler;
  private final SingleDatabaseHandler singleDatabaseHandler;

  /**
   * Arguments arrive in the same atomic-then-single order as UpdateUserDAO.create; the atomic
   * check runs first, so with both null the error names atomicDatabaseHandler.
   */
  AutoValue_UpdateUserDAO(
      AtomicDatabaseHandler atomicDatabaseHandler,
      SingleDatabaseHandler singleDatabaseHandler) {
    if (atomicDatabaseHandler == null) {
      throw new NullPointerException("Null atomicDatabaseHandler");
    }
    this.atomicDatabaseHandler = atomicDatabaseHandler;
    if (singleDatabaseHandler == null) {
      throw new NullPointerException("Null singleDatabaseHandler");
    }
    this.singleDatabaseHandler = singleDatabaseHandler;
  }

  @NonNull
  @Override
  AtomicDatabaseHandler atomicDatabaseHandler() {
    return atomicDatabaseHandler;
  }

  @NonNull
  @Override
  SingleDatabaseHandler singleDatabaseHandler() {
    return singleDatabaseHandler;
  }

  @Override
  public String toString() {
    return "UpdateUserDAO{"
        + "atomicDatabaseHandler=" + atomicDatabaseHandler + ", "
        + "singleDatabaseHandler=" + singleDatabaseHandler
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdateUserDAO) {
      UpdateUserDAO that = (UpdateUserDAO) o;
      // Handlers are compared pairwise with equals, read from the other object through its
      // accessors, so a match needs both pairs equal.
      return (this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler()))
           && (this.singleDatabaseHandler.equals(that.singleDatabaseHandler()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seed 1 is scaled by 1000003 and XORed with each handler hash in turn; overflow just wraps,
    // and swapping the two hashes generally changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= atomicDatabaseHandler.hashCode();
    h$ *= 1000003;
    h$ ^= singleDatabaseHandler.hashCode();
    return h$;
  }

}
