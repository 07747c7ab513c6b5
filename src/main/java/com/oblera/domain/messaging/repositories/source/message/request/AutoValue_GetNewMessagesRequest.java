/*
 * Immutable value behind GetNewMessagesRequest.create that holds the conversation id, last message
 * id and user id. The constructor rejects each null with a NullPointerException that names the
 * field. Because of that check, equals and hashCode can dereference every field with no null
 * checks. toString lists all three fields in declaration order.
 */
package com.oblera.domain.messaging.repositories.source.message.request;

import android.support.annotation.NonNull;

final class AutoValue_GetNewMessagesRequest extends GetNewMessagesRequest {

  private final String conversationId;
  private final String lastMessageId;
  private final String userId;

  AutoValue_GetNewMessagesRequest(
      String conversationId,
      String lastMessageId,
      String userId) {
    // The checks run in parameter order, so if several arguments are null, the exception reports
    // conversationId first.
    if (conversationId == null) {
      throw new NullPointerException("Null conversationId");
    }
    this.conversationId = conversationId;
    if (lastMessageId == null) {
      throw new NullPointerException("Null lastMessageId");
    }
    this.lastMessageId = lastMessageId;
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
  String lastMessageId() {
    return lastMessageId;
  }

  @NonNull
  @Override
  String userId() {
    return userId;
  }

  @Override
  public String toString() {
    return "GetNewMessagesRequest{"
         + "conversationId=" + conversationId + ", "
         + "lastMessageId=" + lastMessageId + ", "
         + "userId=" + userId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any GetNewMessagesRequest matches, not only this class, and the other object's values are
    // read through its accessors.
    if (o instanceof GetNewMessagesRequest) {
      GetNewMessagesRequest that = (GetNewMessagesRequest) o;
      return (this.conversationId.equals(that.conversationId()))
           && (this.lastMessageId.equals(that.lastMessageId()))
           && (this.userId.equals(that.userId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 with int
    // wraparound and XORs in that field's hash; after the first field, h is 1000003 ^
    // conversationId.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= this.conversationId.hashCode();
    h *= 1000003;
    h ^= this.lastMessageId.hashCode();
    h *= 1000003;
    h ^= this.userId.hashCode();
    return h;
  }

}
