/*
 * Immutable value holding a required flow URL, with equality, hashing and toString derived from
 * it.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;

final class AutoValue_IntegrationAuth extends IntegrationAuth {

  private final String flowUrl;

  AutoValue_IntegrationAuth(
      String flowUrl) {
    // A null flowUrl throws NullPointerException at construction, which keeps getFlowUrl
    // consistent with its @NonNull mark and lets equals and hashCode skip null checks.
    if (flowUrl == null) {
      throw new NullPointerException("Null flowUrl");
    }
    this.flowUrl = flowUrl;
  }

  @NonNull
  @Override
  public String getFlowUrl() {
    return flowUrl;
  }

  @Override
  public String toString() {
    return "IntegrationAuth{"
         + "flowUrl=" + flowUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IntegrationAuth) {
      IntegrationAuth that = (IntegrationAuth) o;
      return (this.flowUrl.equals(that.getFlowUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    h ^= flowUrl.hashCode();
    return h;
  }

}
