/*
 * Immutable holder of the one AtomicDatabaseHandler this DAO uses, which is required to be
 * non-null. Equality, hash and toString all depend on that handler alone.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;

final class AutoValue_DeleteConversationDAO extends DeleteConversationDAO {
  private final AtomicDatabaseHandler atomicDatabaseHandler;
  AutoValue_DeleteConversationDAO(
      AtomicDatabaseHandler atomicDatabaseHandler) {
    // Rejecting null here lets equals and hashCode use the handler without guards.
    if (atomicDatabaseHandler == null) {
      throw new NullPointerException("Null atomicDatabaseHandler");
    }
    this.atomicDatabaseHandler = atomicDatabaseHandler;
  }

  @Override
  AtomicDatabaseHandler atomicDatabaseHandler() {
    return atomicDatabaseHandler;
  }

  @Override
  public String toString() {
    return "DeleteConversationDAO{"
        + "atomicDatabaseHandler=" + atomicDatabaseHandler
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DeleteConversationDAO and reads its handler through the accessor, so equality
    // follows the handler's equals.
    if (o instanceof DeleteConversationDAO) {
      DeleteConversationDAO that = (DeleteConversationDAO) o;
      return (this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Derived only from the handler's hash, matching equals.
    int h = 1;
    h *= 1000003;
    h ^= atomicDatabaseHandler.hashCode();
    return h;
  }

}
