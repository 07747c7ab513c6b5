/*
 * Concrete value class behind AuthenticatedAgent.create, holding only the provider and basing
 * equality, hashing and text on it.
 */
package com.oblera.domain.messaging.base.session;

import android.support.annotation.NonNull;

final class AutoValue_AuthenticatedAgent extends AuthenticatedAgent {
  private final SessionProvider sessionProvider;

  AutoValue_AuthenticatedAgent(
      SessionProvider sessionProvider) {
    // Rejecting null here lets sessionProvider(), equals and hashCode dereference the field
    // without checks.
    if (sessionProvider == null) {
      throw new NullPointerException("Null sessionProvider");
    }
    this.sessionProvider = sessionProvider;
  }

  @Override
  @NonNull
  public SessionProvider sessionProvider() {
    return sessionProvider;
  }

  @Override
  public String toString() {
    return "AuthenticatedAgent{"
        + "sessionProvider=" + sessionProvider
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AuthenticatedAgent, comparing through its accessor.
    if (o instanceof AuthenticatedAgent) {
      AuthenticatedAgent that = (AuthenticatedAgent) o;
      return (this.sessionProvider.equals(that.sessionProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= sessionProvider.hashCode();
    return h;
  }
}
