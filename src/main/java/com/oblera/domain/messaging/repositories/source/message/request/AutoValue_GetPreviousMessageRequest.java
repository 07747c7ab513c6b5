/*
 * Immutable value behind GetPreviousMessageRequest.create that holds the user id, conversation id
 * and oldest message id. The constructor rejects each null with a NullPointerException that names
 * the field. This lets equals, hashCode and toString use all three fields directly. Equality and
 * hashing follow the field order userId, conversationId, oldestMessageId.
 */
package com.oblera.domain.messaging.repositories.source.message.request;

import android.support.annotation.NonNull;

final class AutoValue_GetPreviousMessageRequest extends GetPreviousMessageRequest {

  private final String userId;
  private final String conversationId;
  private final String oldestMessageId;

  AutoValue_GetPreviousMessageRequest(
      String userId,
      String conversationId,
      String oldestMessageId) {
    // If several arguments are null, the exception names userId first, then conversationId, then
    // oldestMessageId.
    if (userId == null) {
      throw new NullPointerException("Null userId");
    }
    this.userId = userId;
    if (conversationId == null) {
      throw new NullPointerException("Null conversationId");
    }
    this.conversationId = conversationId;
    if (oldestMessageId == null) {
      throw new NullPointerException("Null oldestMessageId");
    }
    this.oldestMessageId = oldestMessageId;
  }

  @NonNull
  @Override
  String userId() {
    return userId;
  }

  @NonNull
  @Override
  public String conversationId() {
    return conversationId;
  }

  @NonNull
  @Override
  String oldestMessageId() {
    return oldestMessageId;
  }

  @Override
  public String toString() {
    return "GetPreviousMessageRequest{"
         + "userId=" + userId + ", "
         + "conversationId=" + conversationId + ", "
         + "oldestMessageId=" + oldestMessageId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any GetPreviousMessageRequest and compares field by field through its accessors, so
    // two instances built with the same three strings are equal.
    if (o instanceof GetPreviousMessageRequest) {
      GetPreviousMessageRequest that = (GetPreviousMessageRequest) o;
      return (this.userId.equals(that.userId()))
           && (this.conversationId.equals(that.conversationId()))
           && (this.oldestMessageId.equals(that.oldestMessageId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XORing in its hash. Because the fields
    // go in a different order than in GetNewMessagesRequest, equal strings can still give
    // different hashes across the two types.
    int h = 1;
    h *= 1000003;
    h ^= this.userId.hashCode();
    h *= 1000003;
    h ^= this.conversationId.hashCode();
    h *= 1000003;
    h ^= this.oldestMessageId.hashCode();
    return h;
  }

}
