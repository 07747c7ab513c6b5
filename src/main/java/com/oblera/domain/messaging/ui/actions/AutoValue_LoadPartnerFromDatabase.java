/*
 * Wraps the one required PartnerAgent used by LoadPartnerFromDatabase, with equality and hashing
 * based solely on that agent.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.PartnerAgent;

final class AutoValue_LoadPartnerFromDatabase extends LoadPartnerFromDatabase {

  private final PartnerAgent partnerAgent;

  AutoValue_LoadPartnerFromDatabase(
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
    return "LoadPartnerFromDatabase{"
        + "partnerAgent=" + partnerAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoadPartnerFromDatabase) {
      LoadPartnerFromDatabase that = (LoadPartnerFromDatabase) o;
      // Reads the other side through its partnerAgent() accessor, so any LoadPartnerFromDatabase
      // holding an equal agent matches.
      return (this.partnerAgent.equals(that.partnerAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Hash is 1000003 ^ partnerAgent.hashCode(); an agent hash of 3 gives 1000000.
    h ^= this.partnerAgent.hashCode();
    return h;
  }

}
