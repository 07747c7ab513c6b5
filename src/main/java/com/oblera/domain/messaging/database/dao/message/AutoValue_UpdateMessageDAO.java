/*
 * Holds an immutable pair of database handlers for updating messages and builds it through a
 * nested Builder. The Builder rejects nulls in its setters, and build() refuses to finish until
 * both handlers are set. The private constructor is reached only from build(), so every instance
 * holds two non-null handlers. equals, hashCode and toString are all based on those same two
 * handlers.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

final class AutoValue_UpdateMessageDAO extends UpdateMessageDAO {

  private final AtomicDatabaseHandler atomicDatabaseHandler;

  private final SingleDatabaseHandler singleDatabaseHandler;

  /**
   * Private, so the null checks in the Builder setters and in build() are the only guard against
   * null fields.
   */
  private AutoValue_UpdateMessageDAO(
      AtomicDatabaseHandler atomicDatabaseHandler,
      SingleDatabaseHandler singleDatabaseHandler) {
    this.atomicDatabaseHandler = atomicDatabaseHandler;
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
    return "UpdateMessageDAO{"
        + "atomicDatabaseHandler=" + atomicDatabaseHandler + ", "
        + "singleDatabaseHandler=" + singleDatabaseHandler
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdateMessageDAO) {
      UpdateMessageDAO that = (UpdateMessageDAO) o;
      // Compares through the other object's accessors, so any UpdateMessageDAO with equal handlers
      // counts as equal, not just instances of this class.
      return (this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler()))
           && (this.singleDatabaseHandler.equals(that.singleDatabaseHandler()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal objects hash alike. Multiplication wraps on int
    // overflow: with both field hashes 0, h becomes 1000003, then 1000003 * 1000003 wraps to
    // -721379959.
    int h = 1;
    h *= 1000003;
    h ^= this.atomicDatabaseHandler.hashCode();
    h *= 1000003;
    h ^= this.singleDatabaseHandler.hashCode();
    return h;
  }

  static final class Builder extends UpdateMessageDAO.Builder {
    private AtomicDatabaseHandler atomicDatabaseHandler;
    private SingleDatabaseHandler singleDatabaseHandler;
    Builder() {
    }
    @Override
    public UpdateMessageDAO.Builder atomicDatabaseHandler(AtomicDatabaseHandler atomicDatabaseHandler) {
      // A null fails here, at the setter call, rather than later at build().
      if (atomicDatabaseHandler == null) {
        throw new NullPointerException("Null atomicDatabaseHandler");
      }
      this.atomicDatabaseHandler = atomicDatabaseHandler;
      return this;
    }
    @Override
    public UpdateMessageDAO.Builder singleDatabaseHandler(SingleDatabaseHandler singleDatabaseHandler) {
      if (singleDatabaseHandler == null) {
        throw new NullPointerException("Null singleDatabaseHandler");
      }
      this.singleDatabaseHandler = singleDatabaseHandler;
      return this;
    }
    @Override
    public UpdateMessageDAO build() {
      // Collects every unset name before throwing, so one exception lists them all. With neither
      // handler set, the message is "Missing required properties: atomicDatabaseHandler
      // singleDatabaseHandler".
      String missing = "";
      if (this.atomicDatabaseHandler == null) {
        missing += " atomicDatabaseHandler";
      }
      if (this.singleDatabaseHandler == null) {
        missing += " singleDatabaseHandler";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UpdateMessageDAO(
          this.atomicDatabaseHandler,
          this.singleDatabaseHandler);
    }
  }

}
