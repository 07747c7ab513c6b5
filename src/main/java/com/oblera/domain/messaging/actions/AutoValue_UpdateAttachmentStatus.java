/*
 * Stores the MessagingAgent used by UpdateAttachmentStatus and supplies value equality, hashing
 * and a string form based on that agent alone.
 */
package com.oblera.domain.messaging.actions;

import com.oblera.domain.messaging.MessagingAgent;

final class AutoValue_UpdateAttachmentStatus extends UpdateAttachmentStatus {

  private final MessagingAgent messagingAgent;

  AutoValue_UpdateAttachmentStatus(
      MessagingAgent messagingAgent) {
    // Although messagingAgent() has no @NonNull annotation, this check keeps the field non-null.
    if (messagingAgent == null) {
      throw new NullPointerException("Null messagingAgent");
    }
    this.messagingAgent = messagingAgent;
  }

  @Override
  MessagingAgent messagingAgent() {
    return messagingAgent;
  }

  @Override
  public String toString() {
    return "UpdateAttachmentStatus{"
        + "messagingAgent=" + messagingAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdateAttachmentStatus) {
      UpdateAttachmentStatus that = (UpdateAttachmentStatus) o;
      return (this.messagingAgent.equals(that.messagingAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For an agent whose hash is 0, the result is simply 1000003, from 1 × 1000003 XOR 0.
    int h = 1;
    h *= 1000003;
    h ^= this.messagingAgent.hashCode();
    return h;
  }

}
