/*
 * Immutable value wrapping the ConversationAgent that LoadConversationFromDatabase depends on;
 * null is rejected up front, and the agent alone determines equality, hash code and printed form.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ConversationAgent;

final class AutoValue_LoadConversationFromDatabase extends LoadConversationFromDatabase {

  private final ConversationAgent conversationAgent;

  AutoValue_LoadConversationFromDatabase(
      ConversationAgent conversationAgent) {
    // Rejecting null here keeps the @NonNull promise of conversationAgent() and spares later
    // equals and hashCode calls a null dereference.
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
    return "LoadConversationFromDatabase{"
        + "conversationAgent=" + conversationAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is typed against the abstract class, so the other object's agent is read through
    // its accessor.
    if (o instanceof LoadConversationFromDatabase) {
      LoadConversationFromDatabase that = (LoadConversationFromDatabase) o;
      return (this.conversationAgent.equals(that.conversationAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.conversationAgent.hashCode();
    return h;
  }

}
