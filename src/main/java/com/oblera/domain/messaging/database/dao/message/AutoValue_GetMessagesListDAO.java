/*
 * Immutable holder for the four collaborators of GetMessagesListDAO, built only through the nested
 * Builder. Each setter rejects null at once, and build() reports every property still unset before
 * calling the private constructor. That constructor trusts the Builder and does no checks itself.
 * Equality, hash and the string form cover all four fields in declaration order.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;

final class AutoValue_GetMessagesListDAO extends GetMessagesListDAO {
  private final FlowableDatabaseHandler flowableDatabaseHandler;
  private final AtomicDatabaseHandler atomicDatabaseHandler;
  private final SingleDatabaseHandler singleDatabaseHandler;
  private final ConversationRequestExtractor requestExtractor;

  /**
   * This constructor is private and unchecked; the Builder's setters and build() are the only
   * guard against null fields.
   */
  private AutoValue_GetMessagesListDAO(
      final FlowableDatabaseHandler flowableDatabaseHandler,
      final AtomicDatabaseHandler atomicDatabaseHandler,
      final SingleDatabaseHandler singleDatabaseHandler,
      final ConversationRequestExtractor requestExtractor) {
    this.flowableDatabaseHandler = flowableDatabaseHandler;
    this.atomicDatabaseHandler = atomicDatabaseHandler;
    this.singleDatabaseHandler = singleDatabaseHandler;
    this.requestExtractor = requestExtractor;
  }

  @Override
  @NonNull
  FlowableDatabaseHandler flowableDatabaseHandler() {
    return flowableDatabaseHandler;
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
  @NonNull
  ConversationRequestExtractor requestExtractor() {
    return requestExtractor;
  }

  @Override
  public String toString() {
    return "GetMessagesListDAO{flowableDatabaseHandler=" + flowableDatabaseHandler + ", atomicDatabaseHandler="
        + atomicDatabaseHandler + ", singleDatabaseHandler=" + singleDatabaseHandler + ", requestExtractor="
        + requestExtractor + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetMessagesListDAO) {
      GetMessagesListDAO that = (GetMessagesListDAO) o;
      // All four collaborators must be equal; the first mismatch ends the comparison.
      return this.flowableDatabaseHandler.equals(that.flowableDatabaseHandler())
          && this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler())
          && this.singleDatabaseHandler.equals(that.singleDatabaseHandler())
          && this.requestExtractor.equals(that.requestExtractor());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes are folded in field order, each step multiplying the running value before XORing in
    // the next field. Field order therefore affects the result.
    return (((flowableDatabaseHandler.hashCode() ^ 0xf4243) * 1000003 ^ atomicDatabaseHandler.hashCode()) * 1000003
        ^ singleDatabaseHandler.hashCode()) * 1000003 ^ requestExtractor.hashCode();
  }

  /**
   * The fields start out null, and null stands for "not set"; the setters never store null, so a
   * null here can only mean the setter was not called.
   */
  static final class Builder extends GetMessagesListDAO.Builder {
    private FlowableDatabaseHandler flowableDatabaseHandler;
    private AtomicDatabaseHandler atomicDatabaseHandler;
    private SingleDatabaseHandler singleDatabaseHandler;
    private ConversationRequestExtractor requestExtractor;
    @Override
    public GetMessagesListDAO.Builder flowableDatabaseHandler(FlowableDatabaseHandler flowableDatabaseHandler) {
      // A null argument fails at the call site, rather than later in build() with a less specific
      // message.
      if (flowableDatabaseHandler == null) {
        throw new NullPointerException("Null flowableDatabaseHandler");
      }
      this.flowableDatabaseHandler = flowableDatabaseHandler;
      return this;
    }
    @Override
    public GetMessagesListDAO.Builder atomicDatabaseHandler(AtomicDatabaseHandler atomicDatabaseHandler) {
      if (atomicDatabaseHandler == null) {
        throw new NullPointerException("Null atomicDatabaseHandler");
      }
      this.atomicDatabaseHandler = atomicDatabaseHandler;
      return this;
    }
    @Override
    public GetMessagesListDAO.Builder singleDatabaseHandler(SingleDatabaseHandler singleDatabaseHandler) {
      if (singleDatabaseHandler == null) {
        throw new NullPointerException("Null singleDatabaseHandler");
      }
      this.singleDatabaseHandler = singleDatabaseHandler;
      return this;
    }
    @Override
    public GetMessagesListDAO.Builder requestExtractor(ConversationRequestExtractor requestExtractor) {
      if (requestExtractor == null) {
        throw new NullPointerException("Null requestExtractor");
      }
      this.requestExtractor = requestExtractor;
      return this;
    }
    @Override
    public GetMessagesListDAO build() {
      // Every unset name is appended before throwing, so one failure lists all gaps. For example,
      // setting only flowableDatabaseHandler gives "Missing required properties:
      // atomicDatabaseHandler singleDatabaseHandler requestExtractor".
      String missing = "";
      if (this.flowableDatabaseHandler == null) {
        missing += " flowableDatabaseHandler";
      }
      if (this.atomicDatabaseHandler == null) {
        missing += " atomicDatabaseHandler";
      }
      if (this.singleDatabaseHandler == null) {
        missing += " singleDatabaseHandler";
      }
      if (this.requestExtractor == null) {
        missing += " requestExtractor";
      }
      // An empty string means all four checks passed, so construction can go ahead.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GetMessagesListDAO(
          this.flowableDatabaseHandler,
          this.atomicDatabaseHandler,
          this.singleDatabaseHandler,
          this.requestExtractor);
    }
  }
}
