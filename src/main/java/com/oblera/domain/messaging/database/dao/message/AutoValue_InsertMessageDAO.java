/*
 * Immutable holder for the atomic and single database handlers of InsertMessageDAO, created only
 * through its nested Builder. Each setter throws on null immediately. build() collects the names
 * of unset handlers and throws IllegalStateException listing them, or else calls the private
 * constructor. That constructor does no checks of its own, so the Builder is what keeps the
 * @NonNull accessors from returning null. Equality and hash cover both handlers, atomic first.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

final class AutoValue_InsertMessageDAO extends InsertMessageDAO {
  private final AtomicDatabaseHandler atomicDatabaseHandler;
  private final SingleDatabaseHandler singleDatabaseHandler;

  /**
   * Private and unchecked; instances come only from Builder.build(), which has already verified
   * both fields.
   */
  private AutoValue_InsertMessageDAO(
      final AtomicDatabaseHandler atomicDatabaseHandler,
      final SingleDatabaseHandler singleDatabaseHandler) {
    this.atomicDatabaseHandler = atomicDatabaseHandler;
    this.singleDatabaseHandler = singleDatabaseHandler;
  }

  @Override
  @NonNull
  AtomicDatabaseHandler atomicDatabaseHandler() {
    return atomicDatabaseHandler;
  }

  @Override
  @NonNull
  SingleDatabaseHandler singleDatabaseHandler() {
    return singleDatabaseHandler;
  }

  @Override
  public String toString() {
    return "InsertMessageDAO{atomicDatabaseHandler=" + atomicDatabaseHandler + ", singleDatabaseHandler="
        + singleDatabaseHandler + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InsertMessageDAO) {
      InsertMessageDAO that = (InsertMessageDAO) o;
      // Both handlers must be equal for two instances to be equal.
      return this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler())
          && this.singleDatabaseHandler.equals(that.singleDatabaseHandler());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixing the atomic handler's hash before XORing in the single handler's makes the result
    // depend on field order.
    return (atomicDatabaseHandler.hashCode() ^ 0xf4243) * 1000003 ^ singleDatabaseHandler.hashCode();
  }

  /**
   * Null in a field means its setter was never called, since both setters refuse null.
   */
  static final class Builder extends InsertMessageDAO.Builder {
    private AtomicDatabaseHandler atomicDatabaseHandler;
    private SingleDatabaseHandler singleDatabaseHandler;
    @Override
    public InsertMessageDAO.Builder atomicDatabaseHandler(AtomicDatabaseHandler atomicDatabaseHandler) {
      // Rejecting null here gives an error at the faulty call, before build() is reached.
      if (atomicDatabaseHandler == null) {
        throw new NullPointerException("Null atomicDatabaseHandler");
      }
      this.atomicDatabaseHandler = atomicDatabaseHandler;
      return this;
    }
    @Override
    public InsertMessageDAO.Builder singleDatabaseHandler(SingleDatabaseHandler singleDatabaseHandler) {
      if (singleDatabaseHandler == null) {
        throw new NullPointerException("Null singleDatabaseHandler");
      }
      this.singleDatabaseHandler = singleDatabaseHandler;
      return this;
    }
    @Override
    public InsertMessageDAO build() {
      // Missing names accumulate with a leading space. For example, calling only
      // atomicDatabaseHandler(...) and then build() throws "Missing required properties:
      // singleDatabaseHandler".
      String missing = "";
      if (this.atomicDatabaseHandler == null) {
        missing += " atomicDatabaseHandler";
      }
      if (this.singleDatabaseHandler == null) {
        missing += " singleDatabaseHandler";
      }
      // A non-empty string means at least one handler is unset, and no instance is created.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_InsertMessageDAO(
          this.atomicDatabaseHandler,
          this.singleDatabaseHandler);
    }
  }
}
