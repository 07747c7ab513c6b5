/*
 * Concrete immutable value behind DoesConversationExist: it stores one ConversationAgent, rejects
 * null at construction, and bases equality, hash and string form on that agent alone.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ConversationAgent;

final class AutoValue_DoesConversationExist extends DoesConversationExist {

  private final ConversationAgent conversationAgent;

  AutoValue_DoesConversationExist(
      ConversationAgent conversationAgent) {
    // Failing here on null is what lets the @NonNull accessor below return the field without a
    // check.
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
    return "DoesConversationExist{"
        + "conversationAgent=" + conversationAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DoesConversationExist) {
      DoesConversationExist that = (DoesConversationExist) o;
      return (this.conversationAgent.equals(that.conversationAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With a single field, the hash is 1 × 1000003 XORed with the agent's hash, so an agent
    // hashing to 0 yields 1000003.
    h ^= this.conversationAgent.hashCode();
    return h;
  }

}
