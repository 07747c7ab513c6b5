/*
 * Immutable set of seven on/off messaging features, one boolean each, made through the nested
 * Builder because the constructor is private. The Builder keeps boxed Booleans so an unset flag
 * can be told from false, and build refuses to make a configuration until all seven are set.
 * Equality compares the seven flags through the other object's getters, and the hash mixes them in
 * a set order, so configurations with the same flags are equal and hash alike.
 */
package com.oblera.domain.messaging;

final class AutoValue_MessagingAgentConfiguration extends MessagingAgentConfiguration {
  private final boolean activeLocationMessage;
  private final boolean activeUserTypingIndicator;
  private final boolean activeUserPresenceIndicator;
  private final boolean activeSendMessageAttachments;
  private final boolean activeDisplayAvatars;
  private final boolean activeDisplayMessageStatus;
  private final boolean activeItemTypeIdAdInfo;
  private AutoValue_MessagingAgentConfiguration(
      boolean activeLocationMessage,
      boolean activeUserTypingIndicator,
      boolean activeUserPresenceIndicator,
      boolean activeSendMessageAttachments,
      boolean activeDisplayAvatars,
      boolean activeDisplayMessageStatus,
      boolean activeItemTypeIdAdInfo) {
    this.activeLocationMessage = activeLocationMessage;
    this.activeUserTypingIndicator = activeUserTypingIndicator;
    this.activeUserPresenceIndicator = activeUserPresenceIndicator;
    this.activeSendMessageAttachments = activeSendMessageAttachments;
    this.activeDisplayAvatars = activeDisplayAvatars;
    this.activeDisplayMessageStatus = activeDisplayMessageStatus;
    this.activeItemTypeIdAdInfo = activeItemTypeIdAdInfo;
  }

  /**
   * Getters return the values set at build time; nothing changes them afterwards.
   */
  @Override
  public boolean isActiveLocationMessage() {
    return activeLocationMessage;
  }

  @Override
  public boolean isActiveUserTypingIndicator() {
    return activeUserTypingIndicator;
  }

  @Override
  public boolean isActiveUserPresenceIndicator() {
    return activeUserPresenceIndicator;
  }

  @Override
  public boolean isActiveSendMessageAttachments() {
    return activeSendMessageAttachments;
  }

  @Override
  public boolean isActiveDisplayAvatars() {
    return activeDisplayAvatars;
  }

  @Override
  public boolean isActiveDisplayMessageStatus() {
    return activeDisplayMessageStatus;
  }

  @Override
  public boolean isActiveItemTypeIdAdInfo() {
    return activeItemTypeIdAdInfo;
  }

  @Override
  public String toString() {
    return "MessagingAgentConfiguration{"
        + "activeLocationMessage=" + activeLocationMessage + ", "
        + "activeUserTypingIndicator=" + activeUserTypingIndicator + ", "
        + "activeUserPresenceIndicator=" + activeUserPresenceIndicator + ", "
        + "activeSendMessageAttachments=" + activeSendMessageAttachments + ", "
        + "activeDisplayAvatars=" + activeDisplayAvatars + ", "
        + "activeDisplayMessageStatus=" + activeDisplayMessageStatus + ", "
        + "activeItemTypeIdAdInfo=" + activeItemTypeIdAdInfo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessagingAgentConfiguration) {
      MessagingAgentConfiguration that = (MessagingAgentConfiguration) o;
      // All seven must match; the other side is read through its getters, so any
      // MessagingAgentConfiguration subclass can be equal.
      return (this.activeLocationMessage == that.isActiveLocationMessage())
           && (this.activeUserTypingIndicator == that.isActiveUserTypingIndicator())
           && (this.activeUserPresenceIndicator == that.isActiveUserPresenceIndicator())
           && (this.activeSendMessageAttachments == that.isActiveSendMessageAttachments())
           && (this.activeDisplayAvatars == that.isActiveDisplayAvatars())
           && (this.activeDisplayMessageStatus == that.isActiveDisplayMessageStatus())
           && (this.activeItemTypeIdAdInfo == that.isActiveItemTypeIdAdInfo());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are what Boolean.hashCode gives for true and false. Worked start: h = 1 ×
    // 1000003 = 1000003; XOR 1231 gives 1001100 when activeLocationMessage is true, XOR 1237 gives
    // 1001110 when false. The next multiply overflows int and wraps.
    h ^= activeLocationMessage ? 1231 : 1237;
    h *= 1000003;
    h ^= activeUserTypingIndicator ? 1231 : 1237;
    h *= 1000003;
    h ^= activeUserPresenceIndicator ? 1231 : 1237;
    h *= 1000003;
    h ^= activeSendMessageAttachments ? 1231 : 1237;
    h *= 1000003;
    h ^= activeDisplayAvatars ? 1231 : 1237;
    h *= 1000003;
    h ^= activeDisplayMessageStatus ? 1231 : 1237;
    h *= 1000003;
    h ^= activeItemTypeIdAdInfo ? 1231 : 1237;
    return h;
  }

  static final class Builder extends MessagingAgentConfiguration.Builder {
    /**
     * Boxed so null means the setter was never called; a false that was set counts as set.
     */
    private Boolean activeLocationMessage;
    private Boolean activeUserTypingIndicator;
    private Boolean activeUserPresenceIndicator;
    private Boolean activeSendMessageAttachments;
    private Boolean activeDisplayAvatars;
    private Boolean activeDisplayMessageStatus;
    private Boolean activeItemTypeIdAdInfo;
    Builder() {
    }
    /**
     * Each setter takes a primitive, so no null can reach these fields through it, and calling it
     * again replaces the earlier value.
     */
    @Override
    public MessagingAgentConfiguration.Builder setActiveLocationMessage(boolean activeLocationMessage) {
      this.activeLocationMessage = activeLocationMessage;
      return this;
    }
    @Override
    public MessagingAgentConfiguration.Builder setActiveUserTypingIndicator(boolean activeUserTypingIndicator) {
      this.activeUserTypingIndicator = activeUserTypingIndicator;
      return this;
    }
    @Override
    public MessagingAgentConfiguration.Builder setActiveUserPresenceIndicator(boolean activeUserPresenceIndicator) {
      this.activeUserPresenceIndicator = activeUserPresenceIndicator;
      return this;
    }
    @Override
    public MessagingAgentConfiguration.Builder setActiveSendMessageAttachments(boolean activeSendMessageAttachments) {
      this.activeSendMessageAttachments = activeSendMessageAttachments;
      return this;
    }
    @Override
    public MessagingAgentConfiguration.Builder setActiveDisplayAvatars(boolean activeDisplayAvatars) {
      this.activeDisplayAvatars = activeDisplayAvatars;
      return this;
    }
    @Override
    public MessagingAgentConfiguration.Builder setActiveDisplayMessageStatus(boolean activeDisplayMessageStatus) {
      this.activeDisplayMessageStatus = activeDisplayMessageStatus;
      return this;
    }
    @Override
    public MessagingAgentConfiguration.Builder setActiveItemTypeIdAdInfo(boolean activeItemTypeIdAdInfo) {
      this.activeItemTypeIdAdInfo = activeItemTypeIdAdInfo;
      return this;
    }
    @Override
    public MessagingAgentConfiguration build() {
      // Collects every unset flag before failing, e.g. with all but activeDisplayAvatars and
      // activeItemTypeIdAdInfo set, build throws "Missing required properties:
      // activeDisplayAvatars activeItemTypeIdAdInfo".
      String missing = "";
      if (this.activeLocationMessage == null) {
        missing += " activeLocationMessage";
      }
      if (this.activeUserTypingIndicator == null) {
        missing += " activeUserTypingIndicator";
      }
      if (this.activeUserPresenceIndicator == null) {
        missing += " activeUserPresenceIndicator";
      }
      if (this.activeSendMessageAttachments == null) {
        missing += " activeSendMessageAttachments";
      }
      if (this.activeDisplayAvatars == null) {
        missing += " activeDisplayAvatars";
      }
      if (this.activeDisplayMessageStatus == null) {
        missing += " activeDisplayMessageStatus";
      }
      if (this.activeItemTypeIdAdInfo == null) {
        missing += " activeItemTypeIdAdInfo";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // All seven are non-null here, so unboxing them into the primitive constructor cannot throw.
      return new AutoValue_MessagingAgentConfiguration(
          this.activeLocationMessage,
          this.activeUserTypingIndicator,
          this.activeUserPresenceIndicator,
          this.activeSendMessageAttachments,
          this.activeDisplayAvatars,
          this.activeDisplayMessageStatus,
          this.activeItemTypeIdAdInfo);
    }
  }

}
