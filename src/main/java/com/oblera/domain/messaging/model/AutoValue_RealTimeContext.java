/*
 * Immutable holder for a nullable presence status and JID, compared, hashed and printed using
 * both. Equality accepts any RealTimeContext and reads the other side through its getters.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

final class AutoValue_RealTimeContext extends RealTimeContext {

  private final String presenceStatus;

  private final String jid;

  /**
   * Arguments are taken in field order: presence status, then JID.
   */
  AutoValue_RealTimeContext(
      @Nullable String presenceStatus,
      @Nullable String jid) {
    this.presenceStatus = presenceStatus;
    this.jid = jid;
  }

  @Nullable
  @Override
  public String getPresenceStatus() {
    return presenceStatus;
  }

  @Nullable
  @Override
  public String getJid() {
    return jid;
  }

  @Override
  public String toString() {
    return "RealTimeContext{"
        + "presenceStatus=" + presenceStatus + ", "
        + "jid=" + jid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RealTimeContext) {
      RealTimeContext that = (RealTimeContext) o;
      // Null on both sides counts as a match for a field, and both fields must match.
      return ((this.presenceStatus == null) ? (that.getPresenceStatus() == null) : this.presenceStatus.equals(that.getPresenceStatus()))
           && ((this.jid == null) ? (that.getJid() == null) : this.jid.equals(that.getJid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XORing its hash, with null
    // contributing 0.
    int h = 1;
    h *= 1000003;
    h ^= (presenceStatus == null) ? 0 : this.presenceStatus.hashCode();
    h *= 1000003;
    h ^= (jid == null) ? 0 : this.jid.hashCode();
    return h;
  }

}
