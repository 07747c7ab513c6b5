/*
 * Immutable value carrying the PartnerAgent used by GetPartnerFromConversationId; a null agent is
 * refused when the object is built, and equality, hashing and toString depend only on that agent.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.PartnerAgent;

final class AutoValue_GetPartnerFromConversationId extends GetPartnerFromConversationId {

  private final PartnerAgent partnerAgent;

  AutoValue_GetPartnerFromConversationId(
      PartnerAgent partnerAgent) {
    if (partnerAgent == null) {
      throw new NullPointerException("Null partnerAgent");
    }
    this.partnerAgent = partnerAgent;
  }

  @NonNull
  @Override
  PartnerAgent partnerAgent() {
    return partnerAgent;
  }

  @Override
  public String toString() {
    return "GetPartnerFromConversationId{"
        + "partnerAgent=" + partnerAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any GetPartnerFromConversationId counts, read through partnerAgent(), so equality is by
    // agent rather than by concrete class.
    if (o instanceof GetPartnerFromConversationId) {
      GetPartnerFromConversationId that = (GetPartnerFromConversationId) o;
      return (this.partnerAgent.equals(that.partnerAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, multiplying by 1000003 and XORing the agent's hash gives 1000003 ^ 5 =
    // 1000006 for an agent hash of 5.
    int h = 1;
    h *= 1000003;
    h ^= this.partnerAgent.hashCode();
    return h;
  }

}
