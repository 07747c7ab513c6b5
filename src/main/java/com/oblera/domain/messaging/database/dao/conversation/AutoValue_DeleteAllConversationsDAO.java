/*
 * Immutable holder of the one SingleDatabaseHandler this DAO uses, which is required to be
 * non-null. Two instances are equal when their handlers are equal, and toString shows the handler.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import android.support.annotation.NonNull;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

final class AutoValue_DeleteAllConversationsDAO extends DeleteAllConversationsDAO {
  private final SingleDatabaseHandler singleDatabaseHandler;
  AutoValue_DeleteAllConversationsDAO(
      SingleDatabaseHandler singleDatabaseHandler) {
    // Rejecting null here lets equals and hashCode call the handler without guards.
    if (singleDatabaseHandler == null) {
      throw new NullPointerException("Null singleDatabaseHandler");
    }
    this.singleDatabaseHandler = singleDatabaseHandler;
  }

  @NonNull
  @Override
  SingleDatabaseHandler singleDatabaseHandler() {
    return singleDatabaseHandler;
  }

  @Override
  public String toString() {
    return "DeleteAllConversationsDAO{"
        + "singleDatabaseHandler=" + singleDatabaseHandler
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any DeleteAllConversationsDAO through its accessor. Equality thus follows
    // the handler's own equals, not object identity.
    if (o instanceof DeleteAllConversationsDAO) {
      DeleteAllConversationsDAO that = (DeleteAllConversationsDAO) o;
      return (this.singleDatabaseHandler.equals(that.singleDatabaseHandler()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash comes only from the handler, so equal handlers give equal hashes, as equals
    // requires.
    int h = 1;
    h *= 1000003;
    h ^= singleDatabaseHandler.hashCode();
    return h;
  }

}
