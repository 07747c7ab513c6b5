/*
 * Value class for HasIntegrationsOngoing that keeps one ConversationAgent; construction throws
 * NullPointerException on a null agent, and equals, hashCode and toString all derive from that
 * agent.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ConversationAgent;

final class AutoValue_HasIntegrationsOngoing extends HasIntegrationsOngoing {

  private final ConversationAgent conversationAgent;

  AutoValue_HasIntegrationsOngoing(
      ConversationAgent conversationAgent) {
    if (conversationAgent == null) {
      throw new NullPointerException("Null conversationAgent");
    }
    this.conversationAgent = conversationAgent;
  }

  @NonNull
  @Override
  ConversationAgent conversationAgent() {
    return conversationAgent;
  }

  @Override
  public String toString() {
    return "HasIntegrationsOngoing{"
        + "conversationAgent=" + conversationAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any HasIntegrationsOngoing instance is compared through its conversationAgent() accessor, so
    // two objects are equal exactly when their agents are equal.
    if (o instanceof HasIntegrationsOngoing) {
      HasIntegrationsOngoing that = (HasIntegrationsOngoing) o;
      return (this.conversationAgent.equals(that.conversationAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1000003 XOR the agent's hash.
    int h = 1;
    h *= 1000003;
    h ^= this.conversationAgent.hashCode();
    return h;
  }

}
