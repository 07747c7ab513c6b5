/*
 * Immutable holder for the atomic handler and conversation request extractor of
 * GetNewestMessageWithServerIdDAO. The constructor rejects null for either value, checking
 * atomicHandler first. Equality, hash and the string form use both fields in that order.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;

final class AutoValue_GetNewestMessageWithServerIdDAO extends GetNewestMessageWithServerIdDAO {
  private final AtomicDatabaseHandler atomicHandler;
  private final ConversationRequestExtractor extractor;

  AutoValue_GetNewestMessageWithServerIdDAO(
      final AtomicDatabaseHandler atomicHandler,
      final ConversationRequestExtractor extractor) {
    // Checks run in declaration order, so with both arguments null only atomicHandler is named in
    // the exception.
    if (atomicHandler == null) {
      throw new NullPointerException("Null atomicHandler");
    }
    this.atomicHandler = atomicHandler;
    if (extractor == null) {
      throw new NullPointerException("Null extractor");
    }
    this.extractor = extractor;
  }

  @Override
  @NonNull
  AtomicDatabaseHandler atomicHandler() {
    return atomicHandler;
  }

  @Override
  @NonNull
  ConversationRequestExtractor extractor() {
    return extractor;
  }

  @Override
  public String toString() {
    return "GetNewestMessageWithServerIdDAO{atomicHandler=" + atomicHandler + ", extractor=" + extractor + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetNewestMessageWithServerIdDAO) {
      GetNewestMessageWithServerIdDAO that = (GetNewestMessageWithServerIdDAO) o;
      // Both the handler and the extractor must be equal for two instances to match.
      return this.atomicHandler.equals(that.atomicHandler())
          && this.extractor.equals(that.extractor());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The handler's hash is mixed and multiplied before the extractor's hash is XORed in, so the
    // two fields contribute asymmetrically.
    return (atomicHandler.hashCode() ^ 0xf4243) * 1000003 ^ extractor.hashCode();
  }
}
