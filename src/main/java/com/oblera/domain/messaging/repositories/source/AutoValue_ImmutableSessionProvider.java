/*
 * Wraps one required SessionMessaging as an immutable value, and equality, hashing and toString
 * all come from that single session.
 */
package com.oblera.domain.messaging.repositories.source;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.session.SessionMessaging;

final class AutoValue_ImmutableSessionProvider extends ImmutableSessionProvider {

  private final SessionMessaging session;

  AutoValue_ImmutableSessionProvider(
      SessionMessaging session) {
    // Null is rejected here, so equals and hashCode can call the session's methods without guards.
    if (session == null) {
      throw new NullPointerException("Null session");
    }
    this.session = session;
  }

  @NonNull
  @Override
  SessionMessaging session() {
    return session;
  }

  @Override
  public String toString() {
    return "ImmutableSessionProvider{"
        + "session=" + session
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImmutableSessionProvider) {
      ImmutableSessionProvider that = (ImmutableSessionProvider) o;
      return (this.session.equals(that.session()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the hash is 1000003 XOR the session's hash. For example, a session hashing to
    // 5 gives 1000006.
    int h = 1;
    h *= 1000003;
    h ^= session.hashCode();
    return h;
  }

}
