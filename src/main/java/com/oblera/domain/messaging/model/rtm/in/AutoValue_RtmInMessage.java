/*
 * Immutable value holding the sender and receiver user ids and jids of an incoming real-time
 * message. Instances come only from the nested Builder. Its setters store values without checks,
 * and autoBuild passes them to the private constructor, so any field may be null. equals, hashCode
 * and toString each cover the same four fields in the same order.
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.Nullable;

final class AutoValue_RtmInMessage extends RtmInMessage {
  private final String fromUserId;
  private final String fromJid;
  private final String toUserId;
  private final String toJid;
  /**
   * Private, so the nested Builder is the only way to create an instance; no argument is checked.
   */
  private AutoValue_RtmInMessage(
      @Nullable String fromUserId,
      @Nullable String fromJid,
      @Nullable String toUserId,
      @Nullable String toJid) {
    this.fromUserId = fromUserId;
    this.fromJid = fromJid;
    this.toUserId = toUserId;
    this.toJid = toJid;
  }

  @Nullable
  @Override
  public String getFromUserId() {
    return fromUserId;
  }

  @Nullable
  @Override
  public String getFromJid() {
    return fromJid;
  }

  @Nullable
  @Override
  public String getToUserId() {
    return toUserId;
  }

  @Nullable
  @Override
  public String getToJid() {
    return toJid;
  }

  @Override
  public String toString() {
    return "RtmInMessage{"
        + "fromUserId=" + fromUserId + ", "
        + "fromJid=" + fromJid + ", "
        + "toUserId=" + toUserId + ", "
        + "toJid=" + toJid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any RtmInMessage, not only this class, and reads the other side through its getters;
    // a field matches when both sides are null or equals holds.
    if (o instanceof RtmInMessage) {
      RtmInMessage that = (RtmInMessage) o;
      return ((this.fromUserId == null) ? (that.getFromUserId() == null) : this.fromUserId.equals(that.getFromUserId()))
           && ((this.fromJid == null) ? (that.getFromJid() == null) : this.fromJid.equals(that.getFromJid()))
           && ((this.toUserId == null) ? (that.getToUserId() == null) : this.toUserId.equals(that.getToUserId()))
           && ((this.toJid == null) ? (that.getToJid() == null) : this.toJid.equals(that.getToJid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, 0 for
    // null. For example, after the first step h is 1000003, and a null fromUserId leaves it
    // unchanged. int overflow wraps silently.
    int h = 1;
    h *= 1000003;
    h ^= (fromUserId == null) ? 0 : fromUserId.hashCode();
    h *= 1000003;
    h ^= (fromJid == null) ? 0 : fromJid.hashCode();
    h *= 1000003;
    h ^= (toUserId == null) ? 0 : toUserId.hashCode();
    h *= 1000003;
    h ^= (toJid == null) ? 0 : toJid.hashCode();
    return h;
  }

  static final class Builder extends RtmInMessage.Builder {
    private String fromUserId;
    private String fromJid;
    private String toUserId;
    private String toJid;
    Builder() {
    }
    /**
     * Package-private, like setToUserId, so only code in this package can set user ids, while the
     * jid setters are public.
     */
    @Override
    RtmInMessage.Builder setFromUserId(@Nullable String fromUserId) {
      this.fromUserId = fromUserId;
      return this;
    }
    @Override
    public RtmInMessage.Builder setFromJid(@Nullable String fromJid) {
      this.fromJid = fromJid;
      return this;
    }
    @Override
    RtmInMessage.Builder setToUserId(@Nullable String toUserId) {
      this.toUserId = toUserId;
      return this;
    }
    @Override
    public RtmInMessage.Builder setToJid(@Nullable String toJid) {
      this.toJid = toJid;
      return this;
    }
    /**
     * Reads back the jid set so far, null if none, without building.
     */
    @Override
    String getFromJid() {
      return fromJid;
    }
    @Override
    String getToJid() {
      return toJid;
    }
    @Override
    public RtmInMessage autoBuild() {
      return new AutoValue_RtmInMessage(
          this.fromUserId,
          this.fromJid,
          this.toUserId,
          this.toJid);
    }
  }

}
