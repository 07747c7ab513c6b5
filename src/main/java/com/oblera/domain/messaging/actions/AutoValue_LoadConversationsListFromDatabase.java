/*
 * Stores the single ConversationAgent for LoadConversationsListFromDatabase, refusing null when
 * constructed and using that agent for equality, hashing and toString.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ConversationAgent;

final class AutoValue_LoadConversationsListFromDatabase extends LoadConversationsListFromDatabase {

  private final ConversationAgent agent;

  AutoValue_LoadConversationsListFromDatabase(
      ConversationAgent agent) {
    if (agent == null) {
      throw new NullPointerException("Null agent");
    }
    this.agent = agent;
  }

  @NonNull
  @Override
  ConversationAgent agent() {
    return agent;
  }

  @Override
  public String toString() {
    return "LoadConversationsListFromDatabase{"
        + "agent=" + agent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds for any LoadConversationsListFromDatabase whose agent() equals this agent; a
    // null argument or an object of another type gives false, since instanceof is false for null.
    if (o instanceof LoadConversationsListFromDatabase) {
      LoadConversationsListFromDatabase that = (LoadConversationsListFromDatabase) o;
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
