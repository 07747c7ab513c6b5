/*
 * Holds the two database handlers behind GetUserDAO as immutable fields, refusing null for either,
 * and defines equals, hashCode and toString from exactly those two values.
 */
package com.oblera.domain.messaging.database.dao.user;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

final class AutoValue_GetUserDAO extends GetUserDAO {

  private final SingleDatabaseHandler singleDatabaseHandler;
  private final AtomicDatabaseHandler atomicDatabaseHandler;

  /**
   * Takes the single handler first, the reverse of GetUserDAO.create; the null checks run in this
   * order, so with both null the error names singleDatabaseHandler.
   */
  AutoValue_GetUserDAO(
      SingleDatabaseHandler singleDatabaseHandler,
      AtomicDatabaseHandler atomicDatabaseHandler) {
    if (singleDatabaseHandler == null) {
      throw new NullPointerException("Null singleDatabaseHandler");
    }
    this.singleDatabaseHandler = singleDatabaseHandler;
    if (atomicDatabaseHandler == null) {
      throw new NullPointerException("Null atomicDatabaseHandler");
    }
    this.atomicDatabaseHandler = atomicDatabaseHandler;
  }

  @NonNull
  @Override
  SingleDatabaseHandler singleDatabaseHandler() {
    return singleDatabaseHandler;
  }

  @NonNull
  @Override
  AtomicDatabaseHandler atomicDatabaseHandler() {
    return atomicDatabaseHandler;
  }

  @Override
  public String toString() {
    return "GetUserDAO{"
        + "singleDatabaseHandler=" + singleDatabaseHandler + ", "
        + "atomicDatabaseHandler=" + atomicDatabaseHandler
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object is read through its accessors, so any GetUserDAO with equal handlers
    // matches, not just this class.
    if (o instanceof GetUserDAO) {
      GetUserDAO that = (GetUserDAO) o;
      return (this.singleDatabaseHandler.equals(that.singleDatabaseHandler()))
           && (this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR makes field order count; with both handler hashes 0
    // the result is 1000003 squared wrapped to an int, -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= singleDatabaseHandler.hashCode();
    h$ *= 1000003;
    h$ ^= atomicDatabaseHandler.hashCode();
    return h$;
  }

}
