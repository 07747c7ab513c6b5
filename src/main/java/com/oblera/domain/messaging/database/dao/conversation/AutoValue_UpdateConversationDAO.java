/*
 * Groups what updating a stored conversation needs into one immutable UpdateConversationDAO value.
 * That is the single, atomic and consumer database handlers, an IntegrationContextApiMapper and a
 * ConversationExtractor. Values are assembled through the nested Builder: each setter refuses
 * null, and build() names every property left unset in one IllegalStateException before the
 * private constructor runs. That is why every accessor can be marked NonNull. equals, hashCode and
 * toString use all five properties in the same order.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import android.support.annotation.NonNull;
import com.oblera.domain.messaging.action.ConversationExtractor;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.ConsumerDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.repositories.mapper.IntegrationContextApiMapper;

final class AutoValue_UpdateConversationDAO extends UpdateConversationDAO {
  private final SingleDatabaseHandler singleDatabaseHandler;
  private final AtomicDatabaseHandler atomicDatabaseHandler;
  private final ConsumerDatabaseHandler consumerDatabaseHandler;
  private final IntegrationContextApiMapper integrationContextApiMapper;
  private final ConversationExtractor conversationExtractor;
  /**
   * Only build() calls this, after confirming all five arguments are set, so the constructor
   * itself assigns without checking.
   */
  private AutoValue_UpdateConversationDAO(
      SingleDatabaseHandler singleDatabaseHandler,
      AtomicDatabaseHandler atomicDatabaseHandler,
      ConsumerDatabaseHandler consumerDatabaseHandler,
      IntegrationContextApiMapper integrationContextApiMapper,
      ConversationExtractor conversationExtractor) {
    this.singleDatabaseHandler = singleDatabaseHandler;
    this.atomicDatabaseHandler = atomicDatabaseHandler;
    this.consumerDatabaseHandler = consumerDatabaseHandler;
    this.integrationContextApiMapper = integrationContextApiMapper;
    this.conversationExtractor = conversationExtractor;
  }

  /**
   * The NonNull promise holds because the field is assigned only from a builder that refused null.
   */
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

  @NonNull
  @Override
  ConsumerDatabaseHandler consumerDatabaseHandler() {
    return consumerDatabaseHandler;
  }

  @NonNull
  @Override
  IntegrationContextApiMapper integrationContextApiMapper() {
    return integrationContextApiMapper;
  }

  @NonNull
  @Override
  ConversationExtractor conversationExtractor() {
    return conversationExtractor;
  }

  @Override
  public String toString() {
    return "UpdateConversationDAO{"
        + "singleDatabaseHandler=" + singleDatabaseHandler + ", "
        + "atomicDatabaseHandler=" + atomicDatabaseHandler + ", "
        + "consumerDatabaseHandler=" + consumerDatabaseHandler + ", "
        + "integrationContextApiMapper=" + integrationContextApiMapper + ", "
        + "conversationExtractor=" + conversationExtractor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdateConversationDAO) {
      UpdateConversationDAO that = (UpdateConversationDAO) o;
      // Checks the five properties through the other object's accessors in declaration order and
      // stops at the first mismatch; since no field is null, calling equals on it cannot throw.
      return (this.singleDatabaseHandler.equals(that.singleDatabaseHandler()))
           && (this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler()))
           && (this.consumerDatabaseHandler.equals(that.consumerDatabaseHandler()))
           && (this.integrationContextApiMapper.equals(that.integrationContextApiMapper()))
           && (this.conversationExtractor.equals(that.conversationExtractor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each property in turn the running value is multiplied by 1000003 and the property's hash
    // is xored in, wrapping on int overflow; the starting 1 becomes 1000003 before the first xor,
    // and reordering the steps would change results without breaking equals.
    int h = 1;
    h *= 1000003;
    h ^= singleDatabaseHandler.hashCode();
    h *= 1000003;
    h ^= atomicDatabaseHandler.hashCode();
    h *= 1000003;
    h ^= consumerDatabaseHandler.hashCode();
    h *= 1000003;
    h ^= integrationContextApiMapper.hashCode();
    h *= 1000003;
    h ^= conversationExtractor.hashCode();
    return h;
  }

  /**
   * Builds up the five properties in any order; repeated calls keep the last value and every
   * setter returns this for chaining.
   */
  static final class Builder extends UpdateConversationDAO.Builder {
    private SingleDatabaseHandler singleDatabaseHandler;
    private AtomicDatabaseHandler atomicDatabaseHandler;
    private ConsumerDatabaseHandler consumerDatabaseHandler;
    private IntegrationContextApiMapper integrationContextApiMapper;
    private ConversationExtractor conversationExtractor;
    Builder() {
    }
    @Override
    public UpdateConversationDAO.Builder singleDatabaseHandler(SingleDatabaseHandler singleDatabaseHandler) {
      // Throwing here on null, rather than storing it, keeps the later check in build() to a
      // simple unset test.
      if (singleDatabaseHandler == null) {
        throw new NullPointerException("Null singleDatabaseHandler");
      }
      this.singleDatabaseHandler = singleDatabaseHandler;
      return this;
    }
    @Override
    public UpdateConversationDAO.Builder consumerDatabaseHandler(ConsumerDatabaseHandler consumerDatabaseHandler) {
      if (consumerDatabaseHandler == null) {
        throw new NullPointerException("Null consumerDatabaseHandler");
      }
      this.consumerDatabaseHandler = consumerDatabaseHandler;
      return this;
    }
    @Override
    public UpdateConversationDAO.Builder atomicDatabaseHandler(AtomicDatabaseHandler atomicDatabaseHandler) {
      if (atomicDatabaseHandler == null) {
        throw new NullPointerException("Null atomicDatabaseHandler");
      }
      this.atomicDatabaseHandler = atomicDatabaseHandler;
      return this;
    }
    @Override
    public UpdateConversationDAO.Builder integrationContextApiMapper(IntegrationContextApiMapper integrationContextApiMapper) {
      if (integrationContextApiMapper == null) {
        throw new NullPointerException("Null integrationContextApiMapper");
      }
      this.integrationContextApiMapper = integrationContextApiMapper;
      return this;
    }
    @Override
    public UpdateConversationDAO.Builder conversationExtractor(ConversationExtractor conversationExtractor) {
      if (conversationExtractor == null) {
        throw new NullPointerException("Null conversationExtractor");
      }
      this.conversationExtractor = conversationExtractor;
      return this;
    }
    @Override
    public UpdateConversationDAO build() {
      // Gathers each unset property with a leading space so one exception lists them all; leaving
      // out only integrationContextApiMapper gives "Missing required properties:
      // integrationContextApiMapper".
      String missing = "";
      if (this.singleDatabaseHandler == null) {
        missing += " singleDatabaseHandler";
      }
      if (this.atomicDatabaseHandler == null) {
        missing += " atomicDatabaseHandler";
      }
      if (this.consumerDatabaseHandler == null) {
        missing += " consumerDatabaseHandler";
      }
      if (this.integrationContextApiMapper == null) {
        missing += " integrationContextApiMapper";
      }
      if (this.conversationExtractor == null) {
        missing += " conversationExtractor";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder is left untouched, so it can be reused, and each later build() returns an
      // instance equal to this one.
      return new AutoValue_UpdateConversationDAO(
          this.singleDatabaseHandler,
          this.atomicDatabaseHandler,
          this.consumerDatabaseHandler,
          this.integrationContextApiMapper,
          this.conversationExtractor);
    }
  }

}
