/*
 * Immutable value behind InitialiseWithConversationIdRequest.create that holds the conversation id
 * and user id. The constructor throws a NullPointerException that names the first null field. This
 * means both fields are non-null for the whole life of the object, which equals, hashCode and
 * toString rely on.
 */
package com.oblera.domain.messaging.repositories.source.message.request;

import android.support.annotation.NonNull;

final class AutoValue_InitialiseWithConversationIdRequest extends InitialiseWithConversationIdRequest {

  private final String conversationId;
  private final String userId;

  AutoValue_InitialiseWithConversationIdRequest(
      String conversationId,
      String userId) {
    // The conversation id is checked first, so if both arguments are null, the message says
    // conversationId.
    if (conversationId == null) {
      throw new NullPointerException("Null conversationId");
    }
    this.conversationId = conversationId;
    if (userId == null) {
      throw new NullPointerException("Null userId");
    }
    this.userId = userId;
  }

  @NonNull
  @Override
  public String conversationId() {
    return conversationId;
  }

  @NonNull
  @Override
  String userId() {
    return userId;
  }

  @Override
  public String toString() {
    return "InitialiseWithConversationIdRequest{"
         + "conversationId=" + conversationId + ", "
         + "userId=" + userId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any InitialiseWithConversationIdRequest with equal conversation and user ids; a
    // request of another GetMessageRequest type is never equal.
    if (o instanceof InitialiseWithConversationIdRequest) {
      InitialiseWithConversationIdRequest that = (InitialiseWithConversationIdRequest) o;
      return (this.conversationId.equals(that.conversationId()))
           && (this.userId.equals(that.userId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two rounds of multiply-by-1000003 then XOR, first with conversationId's hash and then with
    // userId's hash.
    int h = 1;
    h *= 1000003;
    h ^= this.conversationId.hashCode();
    h *= 1000003;
    h ^= this.userId.hashCode();
    return h;
  }

}
