/*
 * Immutable pair of a nullable session id and token implementing ImmutableSessionMessaging, with
 * equality, hashing and a readable form all built from both values.
 */
package com.oblera.domain.messaging.repositories.source;

import android.support.annotation.Nullable;

final class AutoValue_ImmutableSessionMessaging extends ImmutableSessionMessaging {

  private final String id;

  private final String token;

  /**
   * Both values are stored as given, with no null check, so either may be null.
   */
  AutoValue_ImmutableSessionMessaging(
      @Nullable String id,
      @Nullable String token) {
    this.id = id;
    this.token = token;
  }

  @Nullable
  @Override
  public String getId() {
    return id;
  }

  @Nullable
  @Override
  public String getToken() {
    return token;
  }

  @Override
  public String toString() {
    return "ImmutableSessionMessaging{"
        + "id=" + id
        + ", token=" + token
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImmutableSessionMessaging) {
      ImmutableSessionMessaging that = (ImmutableSessionMessaging) o;
      // Null-aware on both fields: a null id equals only a null id, and the same holds for token.
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.token == null) ? (that.getToken() == null) : this.token.equals(that.getToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes 0, so a session with both values null hashes from the multiplier
    // constants alone.
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (token == null) ? 0 : this.token.hashCode();
    return h;
  }

}
