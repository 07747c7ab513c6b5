/*
 * Immutable presence value: an availability flag, a user status string, and the RtmInMessage with
 * sender and receiver ids, all three required. The nested Builder enforces this. Its setters
 * reject null strings and messages, and build reports every unset property. Instances therefore
 * hold no nulls, and equals and hashCode use the fields without null checks.
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.NonNull;

final class AutoValue_RtmPresenceInMessage extends RtmPresenceInMessage {
  private final boolean available;
  private final String userStatus;
  private final RtmInMessage rtmInMessage;
  private AutoValue_RtmPresenceInMessage(
      boolean available,
      String userStatus,
      RtmInMessage rtmInMessage) {
    this.available = available;
    this.userStatus = userStatus;
    this.rtmInMessage = rtmInMessage;
  }

  @Override
  public boolean isAvailable() {
    return available;
  }

  @NonNull
  @Override
  public String getUserStatus() {
    return userStatus;
  }

  @NonNull
  @Override
  public RtmInMessage getRtmInMessage() {
    return rtmInMessage;
  }

  @Override
  public String toString() {
    return "RtmPresenceInMessage{"
        + "available=" + available + ", "
        + "userStatus=" + userStatus + ", "
        + "rtmInMessage=" + rtmInMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RtmPresenceInMessage) {
      RtmPresenceInMessage that = (RtmPresenceInMessage) o;
      // The flag is compared with ==; userStatus and rtmInMessage are called directly because the
      // builder guarantees both are non-null.
      return (this.available == that.isAvailable())
           && (this.userStatus.equals(that.getUserStatus()))
           && (this.rtmInMessage.equals(that.getRtmInMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= available ? 1231 : 1237;
    h *= 1000003;
    h ^= userStatus.hashCode();
    h *= 1000003;
    h ^= rtmInMessage.hashCode();
    return h;
  }

  static final class Builder extends RtmPresenceInMessage.Builder {
    /**
     * Boxed so build can tell an unset flag (null) from false.
     */
    private Boolean available;
    private String userStatus;
    private RtmInMessage rtmInMessage;
    Builder() {
    }
    @Override
    public RtmPresenceInMessage.Builder setRtmInMessage(RtmInMessage rtmInMessage) {
      if (rtmInMessage == null) {
        throw new NullPointerException("Null rtmInMessage");
      }
      this.rtmInMessage = rtmInMessage;
      return this;
    }
    @Override
    public RtmPresenceInMessage.Builder setAvailable(boolean available) {
      this.available = available;
      return this;
    }
    @Override
    public RtmPresenceInMessage.Builder setUserStatus(String userStatus) {
      if (userStatus == null) {
        throw new NullPointerException("Null userStatus");
      }
      this.userStatus = userStatus;
      return this;
    }
    @Override
    public RtmPresenceInMessage build() {
      // Each unset property adds its name; for example, a builder with only setAvailable(true)
      // fails with "Missing required properties: userStatus rtmInMessage". The check must come
      // before the constructor call, which unboxes available and would throw NullPointerException
      // on null.
      String missing = "";
      if (this.available == null) {
        missing += " available";
      }
      if (this.userStatus == null) {
        missing += " userStatus";
      }
      if (this.rtmInMessage == null) {
        missing += " rtmInMessage";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RtmPresenceInMessage(
          this.available,
          this.userStatus,
          this.rtmInMessage);
    }
  }

}
