/*
 * Immutable holder for the ConversationAgent behind HasConversationsList, with value equality,
 * hashing and a string form built from that one agent.
 */
package com.oblera.domain.messaging.actions;

import com.oblera.domain.messaging.ConversationAgent;

final class AutoValue_HasConversationsList extends HasConversationsList {

  private final ConversationAgent agent;

  AutoValue_HasConversationsList(
      ConversationAgent agent) {
    // The accessor carries no @NonNull annotation, but this check still guarantees that agent()
    // never returns null.
    if (agent == null) {
      throw new NullPointerException("Null agent");
    }
    this.agent = agent;
  }

  @Override
  ConversationAgent agent() {
    return agent;
  }

  @Override
  public String toString() {
    return "HasConversationsList{"
        + "agent=" + agent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HasConversationsList) {
      HasConversationsList that = (HasConversationsList) o;
      return (this.agent.equals(that.agent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.agent.hashCode();
    return h;
  }

}
