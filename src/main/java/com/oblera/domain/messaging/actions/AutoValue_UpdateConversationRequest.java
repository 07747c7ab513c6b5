/*
 * Immutable value pairing the ConversationAgent and PartnerAgent used by
 * UpdateConversationRequest; both are null-checked at construction, the conversation agent first,
 * and equality, hash and string form cover both fields in that order.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.PartnerAgent;

final class AutoValue_UpdateConversationRequest extends UpdateConversationRequest {

  private final ConversationAgent conversationAgent;
  private final PartnerAgent partnerAgent;

  AutoValue_UpdateConversationRequest(
      ConversationAgent conversationAgent,
      PartnerAgent partnerAgent) {
    // If both arguments are null, the thrown message names conversationAgent, because it is
    // checked first.
    if (conversationAgent == null) {
      throw new NullPointerException("Null conversationAgent");
    }
    this.conversationAgent = conversationAgent;
    if (partnerAgent == null) {
      throw new NullPointerException("Null partnerAgent");
    }
    this.partnerAgent = partnerAgent;
  }

  @NonNull
  @Override
  ConversationAgent conversationAgent() {
    return conversationAgent;
  }

  @NonNull
  @Override
  PartnerAgent partnerAgent() {
    return partnerAgent;
  }

  @Override
  public String toString() {
    return "UpdateConversationRequest{"
        + "conversationAgent=" + conversationAgent + ", "
        + "partnerAgent=" + partnerAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdateConversationRequest) {
      UpdateConversationRequest that = (UpdateConversationRequest) o;
      // Both agents must match; the partner agents are compared only when the conversation agents
      // are equal.
      return (this.conversationAgent.equals(that.conversationAgent()))
           && (this.partnerAgent.equals(that.partnerAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The multiply by 1000003 between the two XORs makes field order count, so swapping the two
    // agents' hashes generally changes the result.
    int h = 1;
    h *= 1000003;
    h ^= this.conversationAgent.hashCode();
    h *= 1000003;
    h ^= this.partnerAgent.hashCode();
    return h;
  }

}
