/*
 * Holds the flowable, single and atomic database handlers that GetConversationsListDAO works with
 * as an immutable value. Unlike the other DAO values here, it has no builder: its package-private
 * constructor checks each argument for null in turn and stops at the first one it finds. As a
 * result, a constructed instance never holds null. equals and hashCode both use the three handlers
 * in declaration order.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

final class AutoValue_GetConversationsListDAO extends GetConversationsListDAO {
  private final FlowableDatabaseHandler flowableDatabaseHandler;
  private final SingleDatabaseHandler singleDatabaseHandler;
  private final AtomicDatabaseHandler atomicDatabaseHandler;
  AutoValue_GetConversationsListDAO(
      FlowableDatabaseHandler flowableDatabaseHandler,
      SingleDatabaseHandler singleDatabaseHandler,
      AtomicDatabaseHandler atomicDatabaseHandler) {
    // Checks follow parameter order, so when several arguments are null the exception names only
    // the first one, for example flowableDatabaseHandler even if atomicDatabaseHandler is also
    // null.
    if (flowableDatabaseHandler == null) {
      throw new NullPointerException("Null flowableDatabaseHandler");
    }
    this.flowableDatabaseHandler = flowableDatabaseHandler;
    if (singleDatabaseHandler == null) {
      throw new NullPointerException("Null singleDatabaseHandler");
    }
    this.singleDatabaseHandler = singleDatabaseHandler;
    if (atomicDatabaseHandler == null) {
      throw new NullPointerException("Null atomicDatabaseHandler");
    }
    this.atomicDatabaseHandler = atomicDatabaseHandler;
  }

  @Override
  FlowableDatabaseHandler flowableDatabaseHandler() {
    return flowableDatabaseHandler;
  }

  @Override
  SingleDatabaseHandler singleDatabaseHandler() {
    return singleDatabaseHandler;
  }

  @Override
  AtomicDatabaseHandler atomicDatabaseHandler() {
    return atomicDatabaseHandler;
  }

  @Override
  public String toString() {
    return "GetConversationsListDAO{"
        + "flowableDatabaseHandler=" + flowableDatabaseHandler + ", "
        + "singleDatabaseHandler=" + singleDatabaseHandler + ", "
        + "atomicDatabaseHandler=" + atomicDatabaseHandler
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetConversationsListDAO) {
      GetConversationsListDAO that = (GetConversationsListDAO) o;
      // Each handler is compared with its own equals, through the other object's accessors, so any
      // GetConversationsListDAO with equal handlers matches.
      return (this.flowableDatabaseHandler.equals(that.flowableDatabaseHandler()))
           && (this.singleDatabaseHandler.equals(that.singleDatabaseHandler()))
           && (this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and xors in each handler's hash in the same order equals compares
    // them, so equal instances always hash alike; int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= flowableDatabaseHandler.hashCode();
    h *= 1000003;
    h ^= singleDatabaseHandler.hashCode();
    h *= 1000003;
    h ^= atomicDatabaseHandler.hashCode();
    return h;
  }

}
