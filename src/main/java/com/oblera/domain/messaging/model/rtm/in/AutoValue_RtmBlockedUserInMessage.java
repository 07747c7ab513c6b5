/*
 * Immutable incoming real time message saying whether a partner is blocked, wrapping the
 * underlying RtmInMessage. The constructor is private, so instances come only from the nested
 * builder. Build requires the blocked flag and the wrapped message, and leaves the partner id
 * optional. Equality, hashing and the text form cover all three fields.
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AutoValue_RtmBlockedUserInMessage extends RtmBlockedUserInMessage {
  private final String partnerId;
  private final boolean blocked;
  private final RtmInMessage rtmInMessage;
  private AutoValue_RtmBlockedUserInMessage(
      @Nullable String partnerId,
      boolean blocked,
      RtmInMessage rtmInMessage) {
    this.partnerId = partnerId;
    this.blocked = blocked;
    this.rtmInMessage = rtmInMessage;
  }

  @Nullable
  @Override
  public String getPartnerId() {
    return partnerId;
  }

  @Override
  public boolean isBlocked() {
    return blocked;
  }

  @NonNull
  @Override
  public RtmInMessage getRtmInMessage() {
    return rtmInMessage;
  }

  @Override
  public String toString() {
    return "RtmBlockedUserInMessage{"
        + "partnerId=" + partnerId + ", "
        + "blocked=" + blocked + ", "
        + "rtmInMessage=" + rtmInMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RtmBlockedUserInMessage) {
      RtmBlockedUserInMessage that = (RtmBlockedUserInMessage) o;
      // partnerId is compared null-safely, blocked with ==, and rtmInMessage with equals, since
      // build never lets it be null.
      return ((this.partnerId == null) ? (that.getPartnerId() == null) : this.partnerId.equals(that.getPartnerId()))
           && (this.blocked == that.isBlocked())
           && (this.rtmInMessage.equals(that.getRtmInMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (partnerId == null) ? 0 : partnerId.hashCode();
    h *= 1000003;
    // A true flag adds 1231 and a false one adds 1237, as in Boolean.hashCode.
    h ^= blocked ? 1231 : 1237;
    h *= 1000003;
    h ^= rtmInMessage.hashCode();
    return h;
  }

  static final class Builder extends RtmBlockedUserInMessage.Builder {
    private String partnerId;
    /**
     * Boxed so that an unset flag stays null and build can tell it apart from false.
     */
    private Boolean blocked;
    private RtmInMessage rtmInMessage;
    Builder() {
    }
    @Override
    public RtmBlockedUserInMessage.Builder setRtmInMessage(RtmInMessage rtmInMessage) {
      // Rejects null at once, so the message can only be missing when this setter was never
      // called.
      if (rtmInMessage == null) {
        throw new NullPointerException("Null rtmInMessage");
      }
      this.rtmInMessage = rtmInMessage;
      return this;
    }
    @Override
    public RtmBlockedUserInMessage.Builder setPartnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public RtmBlockedUserInMessage.Builder setBlocked(boolean blocked) {
      this.blocked = blocked;
      return this;
    }
    @Override
    public RtmBlockedUserInMessage build() {
      // Names of all unset required fields are joined into one message; with neither set, it reads
      // "Missing required properties: blocked rtmInMessage".
      String missing = "";
      if (this.blocked == null) {
        missing += " blocked";
      }
      if (this.rtmInMessage == null) {
        missing += " rtmInMessage";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.blocked is unboxed here, and the check above keeps that from failing.
      return new AutoValue_RtmBlockedUserInMessage(
          this.partnerId,
          this.blocked,
          this.rtmInMessage);
    }
  }

}
