/*
 * Value class for MarkConversationAsRead that stores one MessagingAgent, exposed through the
 * public getMessageAgent() accessor; null is refused at construction.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.MessagingAgent;

final class AutoValue_MarkConversationAsRead extends MarkConversationAsRead {

  private final MessagingAgent messageAgent;

  AutoValue_MarkConversationAsRead(
      MessagingAgent messageAgent) {
    if (messageAgent == null) {
      throw new NullPointerException("Null messageAgent");
    }
    this.messageAgent = messageAgent;
  }

  @NonNull
  @Override
  public MessagingAgent getMessageAgent() {
    return messageAgent;
  }

  @Override
  public String toString() {
    return "MarkConversationAsRead{"
        + "messageAgent=" + messageAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MarkConversationAsRead) {
      MarkConversationAsRead that = (MarkConversationAsRead) o;
      // The other object's agent comes from getMessageAgent(), the accessor this type declares, so
      // equality still depends on the agent only.
      return (this.messageAgent.equals(that.getMessageAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1000003 XOR the agent's hash.
    int h = 1;
    h *= 1000003;
    h ^= this.messageAgent.hashCode();
    return h;
  }

}
