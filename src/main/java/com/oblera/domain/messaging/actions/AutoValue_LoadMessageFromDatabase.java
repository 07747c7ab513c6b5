/*
 * Immutable value holding the MessagingAgent that LoadMessageFromDatabase uses; a null agent
 * causes NullPointerException on construction, and equality, hash and string form follow the
 * agent.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.MessagingAgent;

final class AutoValue_LoadMessageFromDatabase extends LoadMessageFromDatabase {

  private final MessagingAgent messagingAgent;

  AutoValue_LoadMessageFromDatabase(
      MessagingAgent messagingAgent) {
    // After this check, messagingAgent is final and non-null for the life of the object.
    if (messagingAgent == null) {
      throw new NullPointerException("Null messagingAgent");
    }
    this.messagingAgent = messagingAgent;
  }

  @NonNull
  @Override
  MessagingAgent messagingAgent() {
    return messagingAgent;
  }

  @Override
  public String toString() {
    return "LoadMessageFromDatabase{"
        + "messagingAgent=" + messagingAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoadMessageFromDatabase) {
      LoadMessageFromDatabase that = (LoadMessageFromDatabase) o;
      return (this.messagingAgent.equals(that.messagingAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash equals 1000003 XOR messagingAgent.hashCode(), which stays consistent with equals
    // because both use only the agent.
    int h = 1;
    h *= 1000003;
    h ^= this.messagingAgent.hashCode();
    return h;
  }

}
