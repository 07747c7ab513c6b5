/*
 * Carries the MessagingAgent and the SendMessage use case that SendIdleMessages works with.
 * Neither may be null, and equality and hashing cover both, with the agent handled first.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.usecases.SendMessage;

final class AutoValue_SendIdleMessages extends SendIdleMessages {

  private final MessagingAgent messagingAgent;
  private final SendMessage sendMessage;

  AutoValue_SendIdleMessages(
      MessagingAgent messagingAgent,
      SendMessage sendMessage) {
    // The agent is checked before sendMessage, so a null agent is reported even when sendMessage
    // is also null.
    if (messagingAgent == null) {
      throw new NullPointerException("Null messagingAgent");
    }
    this.messagingAgent = messagingAgent;
    if (sendMessage == null) {
      throw new NullPointerException("Null sendMessage");
    }
    this.sendMessage = sendMessage;
  }

  @NonNull
  @Override
  MessagingAgent messagingAgent() {
    return messagingAgent;
  }

  @NonNull
  @Override
  SendMessage sendMessage() {
    return sendMessage;
  }

  @Override
  public String toString() {
    return "SendIdleMessages{"
        + "messagingAgent=" + messagingAgent + ", "
        + "sendMessage=" + sendMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SendIdleMessages) {
      SendIdleMessages that = (SendIdleMessages) o;
      // sendMessage is compared only after the agents match, because && stops at the first false.
      return (this.messagingAgent.equals(that.messagingAgent()))
           && (this.sendMessage.equals(that.sendMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both field hashes 0 the result is 1000003 * 1000003 wrapped to -721379959, the same as
    // any other two-field value here.
    int h = 1;
    h *= 1000003;
    h ^= this.messagingAgent.hashCode();
    h *= 1000003;
    h ^= this.sendMessage.hashCode();
    return h;
  }

}
