/*
 * Holds one sent-message tracking event as an immutable value of twelve fields, including message
 * content, an attachments flag and conversation details. Instances come only from the nested
 * Builder, since the constructor is private. The Builder gathers values through chained setters,
 * and build rejects the event unless both int fields, from and status, were set. The remaining ten
 * fields are nullable and are carried unchanged into equals, hashCode and toString.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_SendMessageEvent extends SendMessageEvent {

  private final String messageContent;
  private final String messageId;
  /**
   * Boxed, so the flag has three states: true, false and null for not given, and each state is
   * treated as different in equals.
   */
  private final Boolean hasAttachments;
  private final String itemType;
  private final String itemId;
  private final String partnerId;
  private final String conversationId;
  private final String subject;
  private final Boolean isNewConversation;
  /**
   * Kept as a primitive; the Builder ensures a value was explicitly supplied, rather than letting
   * it fall back to 0.
   */
  private final int from;
  private final int status;
  private final String extraTrackingData;

  /**
   * The parameter order matches the field order, and build passes its values in the same order;
   * many of the parameters are Strings, so a misordered argument would go unnoticed by the
   * compiler.
   */
  private AutoValue_SendMessageEvent(
      @Nullable String messageContent,
      @Nullable String messageId,
      @Nullable Boolean hasAttachments,
      @Nullable String itemType,
      @Nullable String itemId,
      @Nullable String partnerId,
      @Nullable String conversationId,
      @Nullable String subject,
      @Nullable Boolean isNewConversation,
      int from,
      int status,
      @Nullable String extraTrackingData) {
    this.messageContent = messageContent;
    this.messageId = messageId;
    this.hasAttachments = hasAttachments;
    this.itemType = itemType;
    this.itemId = itemId;
    this.partnerId = partnerId;
    this.conversationId = conversationId;
    this.subject = subject;
    this.isNewConversation = isNewConversation;
    this.from = from;
    this.status = status;
    this.extraTrackingData = extraTrackingData;
  }

  @Nullable
  @Override
  public String messageContent() {
    return messageContent;
  }

  @Nullable
  @Override
  public String messageId() {
    return messageId;
  }

  @Nullable
  @Override
  public Boolean hasAttachments() {
    return hasAttachments;
  }

  @Nullable
  @Override
  public String itemType() {
    return itemType;
  }

  @Nullable
  @Override
  public String itemId() {
    return itemId;
  }

  @Nullable
  @Override
  public String partnerId() {
    return partnerId;
  }

  @Nullable
  @Override
  public String conversationId() {
    return conversationId;
  }

  @Nullable
  @Override
  public String subject() {
    return subject;
  }

  @Nullable
  @Override
  public Boolean isNewConversation() {
    return isNewConversation;
  }

  @Override
  public int from() {
    return from;
  }

  @Override
  public int status() {
    return status;
  }

  @Nullable
  @Override
  public String extraTrackingData() {
    return extraTrackingData;
  }

  @Override
  public String toString() {
    // messageContent is printed in full alongside the other fields, and a null field appears as
    // "null".
    return "SendMessageEvent{"
        + "messageContent=" + messageContent + ", "
        + "messageId=" + messageId + ", "
        + "hasAttachments=" + hasAttachments + ", "
        + "itemType=" + itemType + ", "
        + "itemId=" + itemId + ", "
        + "partnerId=" + partnerId + ", "
        + "conversationId=" + conversationId + ", "
        + "subject=" + subject + ", "
        + "isNewConversation=" + isNewConversation + ", "
        + "from=" + from + ", "
        + "status=" + status + ", "
        + "extraTrackingData=" + extraTrackingData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any SendMessageEvent through its accessors, not its fields, so equality
    // depends only on values and not on the concrete class.
    if (o instanceof SendMessageEvent) {
      SendMessageEvent that = (SendMessageEvent) o;
      // For each nullable field, both null or equals counts as a match; from and status use ==.
      return ((this.messageContent == null) ? (that.messageContent() == null) : this.messageContent.equals(that.messageContent()))
           && ((this.messageId == null) ? (that.messageId() == null) : this.messageId.equals(that.messageId()))
           && ((this.hasAttachments == null) ? (that.hasAttachments() == null) : this.hasAttachments.equals(that.hasAttachments()))
           && ((this.itemType == null) ? (that.itemType() == null) : this.itemType.equals(that.itemType()))
           && ((this.itemId == null) ? (that.itemId() == null) : this.itemId.equals(that.itemId()))
           && ((this.partnerId == null) ? (that.partnerId() == null) : this.partnerId.equals(that.partnerId()))
           && ((this.conversationId == null) ? (that.conversationId() == null) : this.conversationId.equals(that.conversationId()))
           && ((this.subject == null) ? (that.subject() == null) : this.subject.equals(that.subject()))
           && ((this.isNewConversation == null) ? (that.isNewConversation() == null) : this.isNewConversation.equals(that.isNewConversation()))
           && (this.from == that.from())
           && (this.status == that.status())
           && ((this.extraTrackingData == null) ? (that.extraTrackingData() == null) : this.extraTrackingData.equals(that.extraTrackingData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each of the twelve fields in order, multiplies by 1000003 and XORs in
    // that field's hash, with null as 0. The int fields go in as their raw value, and overflow
    // simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= (messageContent == null) ? 0 : this.messageContent.hashCode();
    h *= 1000003;
    h ^= (messageId == null) ? 0 : this.messageId.hashCode();
    h *= 1000003;
    h ^= (hasAttachments == null) ? 0 : this.hasAttachments.hashCode();
    h *= 1000003;
    h ^= (itemType == null) ? 0 : this.itemType.hashCode();
    h *= 1000003;
    h ^= (itemId == null) ? 0 : this.itemId.hashCode();
    h *= 1000003;
    h ^= (partnerId == null) ? 0 : this.partnerId.hashCode();
    h *= 1000003;
    h ^= (conversationId == null) ? 0 : this.conversationId.hashCode();
    h *= 1000003;
    h ^= (subject == null) ? 0 : this.subject.hashCode();
    h *= 1000003;
    h ^= (isNewConversation == null) ? 0 : this.isNewConversation.hashCode();
    h *= 1000003;
    h ^= this.from;
    h *= 1000003;
    h ^= this.status;
    h *= 1000003;
    h ^= (extraTrackingData == null) ? 0 : this.extraTrackingData.hashCode();
    return h;
  }

  /**
   * Collects values until build. Fields that are never set stay null, repeated calls keep the last
   * value, and build leaves the builder unchanged, so it can produce further events.
   */
  static final class Builder extends SendMessageEvent.Builder {
    private String messageContent;
    private String messageId;
    private Boolean hasAttachments;
    private String itemType;
    private String itemId;
    private String partnerId;
    private String conversationId;
    private String subject;
    private Boolean isNewConversation;
    /**
     * Boxed so that null marks from as not yet set, which build checks.
     */
    private Integer from;
    private Integer status;
    private String extraTrackingData;
    Builder() {
    }
    @Override
    public SendMessageEvent.Builder messageContent(@Nullable String messageContent) {
      this.messageContent = messageContent;
      return this;
    }
    @Override
    public SendMessageEvent.Builder messageId(@Nullable String messageId) {
      this.messageId = messageId;
      return this;
    }
    /**
     * A null passed here is stored as null, not turned into false.
     */
    @Override
    public SendMessageEvent.Builder hasAttachments(@Nullable Boolean hasAttachments) {
      this.hasAttachments = hasAttachments;
      return this;
    }
    @Override
    public SendMessageEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public SendMessageEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public SendMessageEvent.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public SendMessageEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public SendMessageEvent.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public SendMessageEvent.Builder isNewConversation(@Nullable Boolean isNewConversation) {
      this.isNewConversation = isNewConversation;
      return this;
    }
    /**
     * The int is boxed on assignment, which makes from count as set even for 0.
     */
    @Override
    public SendMessageEvent.Builder from(int from) {
      this.from = from;
      return this;
    }
    @Override
    public SendMessageEvent.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public SendMessageEvent.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }
    @Override
    public SendMessageEvent build() {
      // Builds a space-prefixed list of the names of unset required properties, so that one
      // exception names all of them; with neither set, the message is "Missing required
      // properties: from status".
      String missing = "";
      if (this.from == null) {
        missing += " from";
      }
      if (this.status == null) {
        missing += " status";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // By this point from and status are known to be non-null, so unboxing them for the
      // constructor is safe.
      return new AutoValue_SendMessageEvent(
          this.messageContent,
          this.messageId,
          this.hasAttachments,
          this.itemType,
          this.itemId,
          this.partnerId,
          this.conversationId,
          this.subject,
          this.isNewConversation,
          this.from,
          this.status,
          this.extraTrackingData);
    }
  }

}
