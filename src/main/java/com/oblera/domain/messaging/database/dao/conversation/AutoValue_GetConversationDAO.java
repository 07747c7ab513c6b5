/*
 * Bundles the five collaborators a conversation lookup uses (atomic, single, flowable and
 * observable database handlers plus a ConversationRequestExtractor) into one immutable value that
 * GetConversationDAO code reads through its accessor methods. Instances come only from the nested
 * Builder. Each Builder setter rejects null at once, and build() reports every property still
 * unset in one IllegalStateException before calling the private constructor. As a result, no field
 * of a built instance is null. equals, hashCode and toString all cover the five fields in the same
 * fixed order.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.ObservableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;

final class AutoValue_GetConversationDAO extends GetConversationDAO {
  private final AtomicDatabaseHandler atomicDatabaseHandler;
  private final SingleDatabaseHandler singleDatabaseHandler;
  private final FlowableDatabaseHandler flowableDatabaseHandler;
  private final ObservableDatabaseHandler observableDatabaseHandler;
  private final ConversationRequestExtractor extractor;
  /**
   * Private, so the Builder is the only way to create an instance; it does no null checks of its
   * own because build() has already refused any unset field.
   */
  private AutoValue_GetConversationDAO(
      AtomicDatabaseHandler atomicDatabaseHandler,
      SingleDatabaseHandler singleDatabaseHandler,
      FlowableDatabaseHandler flowableDatabaseHandler,
      ObservableDatabaseHandler observableDatabaseHandler,
      ConversationRequestExtractor extractor) {
    this.atomicDatabaseHandler = atomicDatabaseHandler;
    this.singleDatabaseHandler = singleDatabaseHandler;
    this.flowableDatabaseHandler = flowableDatabaseHandler;
    this.observableDatabaseHandler = observableDatabaseHandler;
    this.extractor = extractor;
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
  FlowableDatabaseHandler flowableDatabaseHandler() {
    return flowableDatabaseHandler;
  }

  @Override
  ObservableDatabaseHandler observableDatabaseHandler() {
    return observableDatabaseHandler;
  }

  @Override
  ConversationRequestExtractor extractor() {
    return extractor;
  }

  @Override
  public String toString() {
    return "GetConversationDAO{"
        + "atomicDatabaseHandler=" + atomicDatabaseHandler + ", "
        + "singleDatabaseHandler=" + singleDatabaseHandler + ", "
        + "flowableDatabaseHandler=" + flowableDatabaseHandler + ", "
        + "observableDatabaseHandler=" + observableDatabaseHandler + ", "
        + "extractor=" + extractor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetConversationDAO) {
      GetConversationDAO that = (GetConversationDAO) o;
      // Reads the other side through its accessors rather than its fields, so any
      // GetConversationDAO holding equal handlers and an equal extractor compares equal; calling
      // equals on each field cannot throw because none is null.
      return (this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler()))
           && (this.singleDatabaseHandler.equals(that.singleDatabaseHandler()))
           && (this.flowableDatabaseHandler.equals(that.flowableDatabaseHandler()))
           && (this.observableDatabaseHandler.equals(that.observableDatabaseHandler()))
           && (this.extractor.equals(that.extractor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the five hashes in field order: multiply the running value by 1000003, then xor the
    // next hash, letting int overflow wrap; starting from 1, the first step gives 1000003 before
    // the xor, and swapping two handlers with different hashes changes the result.
    int h = 1;
    h *= 1000003;
    h ^= atomicDatabaseHandler.hashCode();
    h *= 1000003;
    h ^= singleDatabaseHandler.hashCode();
    h *= 1000003;
    h ^= flowableDatabaseHandler.hashCode();
    h *= 1000003;
    h ^= observableDatabaseHandler.hashCode();
    h *= 1000003;
    h ^= extractor.hashCode();
    return h;
  }

  /**
   * Setters may be called in any order and more than once, the last value wins, and each returns
   * this so calls can be chained.
   */
  static final class Builder extends GetConversationDAO.Builder {
    private AtomicDatabaseHandler atomicDatabaseHandler;
    private SingleDatabaseHandler singleDatabaseHandler;
    private FlowableDatabaseHandler flowableDatabaseHandler;
    private ObservableDatabaseHandler observableDatabaseHandler;
    private ConversationRequestExtractor extractor;
    Builder() {
    }
    @Override
    public GetConversationDAO.Builder atomicDatabaseHandler(AtomicDatabaseHandler atomicDatabaseHandler) {
      // Null fails here rather than at build(), so the exception points at the call that passed
      // it.
      if (atomicDatabaseHandler == null) {
        throw new NullPointerException("Null atomicDatabaseHandler");
      }
      this.atomicDatabaseHandler = atomicDatabaseHandler;
      return this;
    }
    @Override
    public GetConversationDAO.Builder observableDatabaseHandler(ObservableDatabaseHandler observableDatabaseHandler) {
      if (observableDatabaseHandler == null) {
        throw new NullPointerException("Null observableDatabaseHandler");
      }
      this.observableDatabaseHandler = observableDatabaseHandler;
      return this;
    }
    @Override
    public GetConversationDAO.Builder extractor(ConversationRequestExtractor extractor) {
      if (extractor == null) {
        throw new NullPointerException("Null extractor");
      }
      this.extractor = extractor;
      return this;
    }
    @Override
    public GetConversationDAO.Builder flowableDatabaseHandler(FlowableDatabaseHandler flowableDatabaseHandler) {
      if (flowableDatabaseHandler == null) {
        throw new NullPointerException("Null flowableDatabaseHandler");
      }
      this.flowableDatabaseHandler = flowableDatabaseHandler;
      return this;
    }
    @Override
    public GetConversationDAO.Builder singleDatabaseHandler(SingleDatabaseHandler singleDatabaseHandler) {
      if (singleDatabaseHandler == null) {
        throw new NullPointerException("Null singleDatabaseHandler");
      }
      this.singleDatabaseHandler = singleDatabaseHandler;
      return this;
    }
    @Override
    public GetConversationDAO build() {
      // Collects every unset property, each with a leading space, so one failure names them all;
      // with only singleDatabaseHandler and extractor unset the message is "Missing required
      // properties: singleDatabaseHandler extractor".
      String missing = "";
      if (this.atomicDatabaseHandler == null) {
        missing += " atomicDatabaseHandler";
      }
      if (this.singleDatabaseHandler == null) {
        missing += " singleDatabaseHandler";
      }
      if (this.flowableDatabaseHandler == null) {
        missing += " flowableDatabaseHandler";
      }
      if (this.observableDatabaseHandler == null) {
        missing += " observableDatabaseHandler";
      }
      if (this.extractor == null) {
        missing += " extractor";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder keeps its values after this call, so calling build() again yields another
      // instance equal to the first.
      return new AutoValue_GetConversationDAO(
          this.atomicDatabaseHandler,
          this.singleDatabaseHandler,
          this.flowableDatabaseHandler,
          this.observableDatabaseHandler,
          this.extractor);
    }
  }

}
