/*
 * Carries the observable, atomic and single database handlers used when inserting a conversation
 * as an immutable value of InsertConversationDAO. Instances come only through the nested Builder,
 * whose setters refuse null. build() then lists every handler never set in one
 * IllegalStateException. equals, hashCode and toString cover the three handlers in the order
 * observable, atomic, single.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.ObservableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

final class AutoValue_InsertConversationDAO extends InsertConversationDAO {
  private final ObservableDatabaseHandler observableDatabaseHandler;
  private final AtomicDatabaseHandler atomicDatabaseHandler;
  private final SingleDatabaseHandler singleDatabaseHandler;
  /**
   * Private and free of checks: build() is its only caller and has already made sure all three
   * handlers are present.
   */
  private AutoValue_InsertConversationDAO(
      ObservableDatabaseHandler observableDatabaseHandler,
      AtomicDatabaseHandler atomicDatabaseHandler,
      SingleDatabaseHandler singleDatabaseHandler) {
    this.observableDatabaseHandler = observableDatabaseHandler;
    this.atomicDatabaseHandler = atomicDatabaseHandler;
    this.singleDatabaseHandler = singleDatabaseHandler;
  }

  @Override
  ObservableDatabaseHandler observableDatabaseHandler() {
    return observableDatabaseHandler;
  }

  @Override
  AtomicDatabaseHandler atomicDatabaseHandler() {
    return atomicDatabaseHandler;
  }

  @Override
  SingleDatabaseHandler singleDatabaseHandler() {
    return singleDatabaseHandler;
  }

  @Override
  public String toString() {
    return "InsertConversationDAO{"
        + "observableDatabaseHandler=" + observableDatabaseHandler + ", "
        + "atomicDatabaseHandler=" + atomicDatabaseHandler + ", "
        + "singleDatabaseHandler=" + singleDatabaseHandler
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InsertConversationDAO) {
      InsertConversationDAO that = (InsertConversationDAO) o;
      // Compares through the other object's accessors, so any InsertConversationDAO with equal
      // handlers is equal; no null guard is needed since none of the fields can be null.
      return (this.observableDatabaseHandler.equals(that.observableDatabaseHandler()))
           && (this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler()))
           && (this.singleDatabaseHandler.equals(that.singleDatabaseHandler()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Running value starts at 1, is multiplied by 1000003 before each handler's hash is xored in,
    // and wraps on int overflow; the order matches equals so equal instances share a hash.
    int h = 1;
    h *= 1000003;
    h ^= observableDatabaseHandler.hashCode();
    h *= 1000003;
    h ^= atomicDatabaseHandler.hashCode();
    h *= 1000003;
    h ^= singleDatabaseHandler.hashCode();
    return h;
  }

  /**
   * Holds values until build(); setters can come in any order, repeated calls overwrite, and each
   * returns this for chaining.
   */
  static final class Builder extends InsertConversationDAO.Builder {
    private ObservableDatabaseHandler observableDatabaseHandler;
    private AtomicDatabaseHandler atomicDatabaseHandler;
    private SingleDatabaseHandler singleDatabaseHandler;
    Builder() {
    }
    @Override
    public InsertConversationDAO.Builder observableDatabaseHandler(ObservableDatabaseHandler observableDatabaseHandler) {
      // Rejects null immediately, so a forgotten handler is reported by build() while an explicit
      // null fails at the faulty call.
      if (observableDatabaseHandler == null) {
        throw new NullPointerException("Null observableDatabaseHandler");
      }
      this.observableDatabaseHandler = observableDatabaseHandler;
      return this;
    }
    @Override
    public InsertConversationDAO.Builder atomicDatabaseHandler(AtomicDatabaseHandler atomicDatabaseHandler) {
      if (atomicDatabaseHandler == null) {
        throw new NullPointerException("Null atomicDatabaseHandler");
      }
      this.atomicDatabaseHandler = atomicDatabaseHandler;
      return this;
    }
    @Override
    public InsertConversationDAO.Builder singleDatabaseHandler(SingleDatabaseHandler singleDatabaseHandler) {
      if (singleDatabaseHandler == null) {
        throw new NullPointerException("Null singleDatabaseHandler");
      }
      this.singleDatabaseHandler = singleDatabaseHandler;
      return this;
    }
    @Override
    public InsertConversationDAO build() {
      // Appends " name" for each unset handler; with none set the message reads "Missing required
      // properties: observableDatabaseHandler atomicDatabaseHandler singleDatabaseHandler".
      String missing = "";
      if (this.observableDatabaseHandler == null) {
        missing += " observableDatabaseHandler";
      }
      if (this.atomicDatabaseHandler == null) {
        missing += " atomicDatabaseHandler";
      }
      if (this.singleDatabaseHandler == null) {
        missing += " singleDatabaseHandler";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order; the builder keeps its state, so a
      // later build() produces an equal instance.
      return new AutoValue_InsertConversationDAO(
          this.observableDatabaseHandler,
          this.atomicDatabaseHandler,
          this.singleDatabaseHandler);
    }
  }

}
