/*
 * Immutable value behind InitialiseWithConversationInfoRequest.create that holds the item type,
 * item id, partner id and user id. The constructor stops at the first null with a
 * NullPointerException that names that field. This lets equals, hashCode and toString use all four
 * fields without checks. Equality needs all four strings to match, and the hash folds them in
 * declaration order.
 */
package com.oblera.domain.messaging.repositories.source.message.request;

import android.support.annotation.NonNull;

final class AutoValue_InitialiseWithConversationInfoRequest extends InitialiseWithConversationInfoRequest {

  private final String itemType;
  private final String itemId;
  private final String partnerId;
  private final String userId;

  AutoValue_InitialiseWithConversationInfoRequest(
      String itemType,
      String itemId,
      String partnerId,
      String userId) {
    // The order of the checks decides which field is reported when several are null: itemType,
    // then itemId, then partnerId, then userId.
    if (itemType == null) {
      throw new NullPointerException("Null itemType");
    }
    this.itemType = itemType;
    if (itemId == null) {
      throw new NullPointerException("Null itemId");
    }
    this.itemId = itemId;
    if (partnerId == null) {
      throw new NullPointerException("Null partnerId");
    }
    this.partnerId = partnerId;
    if (userId == null) {
      throw new NullPointerException("Null userId");
    }
    this.userId = userId;
  }

  @NonNull
  @Override
  String itemType() {
    return itemType;
  }

  @NonNull
  @Override
  String itemId() {
    return itemId;
  }

  @NonNull
  @Override
  String partnerId() {
    return partnerId;
  }

  @NonNull
  @Override
  String userId() {
    return userId;
  }

  @Override
  public String toString() {
    return "InitialiseWithConversationInfoRequest{"
         + "itemType=" + itemType + ", "
         + "itemId=" + itemId + ", "
         + "partnerId=" + partnerId + ", "
         + "userId=" + userId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any InitialiseWithConversationInfoRequest matches if all four values are equal;
    // conversationId() plays no part here.
    if (o instanceof InitialiseWithConversationInfoRequest) {
      InitialiseWithConversationInfoRequest that = (InitialiseWithConversationInfoRequest) o;
      return (this.itemType.equals(that.itemType()))
           && (this.itemId.equals(that.itemId()))
           && (this.partnerId.equals(that.partnerId()))
           && (this.userId.equals(that.userId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Four rounds of multiply-by-1000003 then XOR, one per field, starting from h = 1; the int
    // multiplication wraps on overflow.
    int h = 1;
    h *= 1000003;
    h ^= this.itemType.hashCode();
    h *= 1000003;
    h ^= this.itemId.hashCode();
    h *= 1000003;
    h ^= this.partnerId.hashCode();
    h *= 1000003;
    h ^= this.userId.hashCode();
    return h;
  }

}
