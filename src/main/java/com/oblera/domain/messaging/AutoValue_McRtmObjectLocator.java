/*
 * Immutable wrapper around a single RtmAgent, returned by provideRtmConnectionAgent; the
 * constructor rejects null, and equality and hashing follow that one value.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

final class AutoValue_McRtmObjectLocator extends McRtmObjectLocator {

  private final RtmAgent provideRtmConnectionAgent;

  AutoValue_McRtmObjectLocator(
      RtmAgent provideRtmConnectionAgent) {
    if (provideRtmConnectionAgent == null) {
      throw new NullPointerException("Null provideRtmConnectionAgent");
    }
    this.provideRtmConnectionAgent = provideRtmConnectionAgent;
  }

  @NonNull
  @Override
  public RtmAgent provideRtmConnectionAgent() {
    return provideRtmConnectionAgent;
  }

  @Override
  public String toString() {
    return "McRtmObjectLocator{"
        + "provideRtmConnectionAgent=" + provideRtmConnectionAgent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any McRtmObjectLocator, not only this class, equals this one when it returns an equal agent.
    if (o instanceof McRtmObjectLocator) {
      McRtmObjectLocator that = (McRtmObjectLocator) o;
      return (this.provideRtmConnectionAgent.equals(that.provideRtmConnectionAgent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked through with an agent hash of 5: 1 times 1000003 is 1000003, and 1000003 XOR 5 is
    // 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= provideRtmConnectionAgent.hashCode();
    return h$;
  }

}
