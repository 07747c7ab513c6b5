/*
 * Value class that holds one AtomicDatabaseHandler for UpdateRtmConversationDAO; the constructor
 * rejects null, so the accessor never returns null.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;

final class AutoValue_UpdateRtmConversationDAO extends UpdateRtmConversationDAO {

  private final AtomicDatabaseHandler atomicDatabaseHandler;

  AutoValue_UpdateRtmConversationDAO(
      AtomicDatabaseHandler atomicDatabaseHandler) {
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
    return "UpdateRtmConversationDAO{"
        + "atomicDatabaseHandler=" + atomicDatabaseHandler
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any UpdateRtmConversationDAO, reads the other side through its accessor and
    // compares only the handler; hashCode mixes the same single field (1 * 1000003 XOR the
    // handler's hash), so equal instances share a hash.
    if (o instanceof UpdateRtmConversationDAO) {
      UpdateRtmConversationDAO that = (UpdateRtmConversationDAO) o;
      return (this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.atomicDatabaseHandler.hashCode();
    return h;
  }

}
