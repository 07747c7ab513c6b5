/*
 * Immutable tracking event for opening a partner profile. It carries three required ints (from,
 * status, source) and nine nullable fields covering item, message, conversation, partner, a
 * new-conversation flag, subject, extra tracking data and message content. The nested Builder
 * gathers values through chainable setters. Its build() refuses to construct the event until all
 * three ints are set, then passes every field to the private constructor. equals, hashCode and
 * toString span the twelve fields in one fixed order, so events built from identical values
 * compare equal and hash alike.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_OpenPartnerProfileEvent extends OpenPartnerProfileEvent {
  /**
   * Required; like status and source it is a primitive here but boxed in the Builder to detect a
   * missing value.
   */
  private final int from;
  private final String itemId;
  private final String itemType;
  private final String messageId;
  private final String conversationId;
  private final String partnerId;
  private final int status;
  /**
   * Null means the flag was never supplied, and that is kept apart from false in both equals and
   * hashCode.
   */
  private final Boolean isNewConversation;
  private final String subject;
  private final String extraTrackingData;
  private final String messageContent;
  private final int source;
  /**
   * Parameters follow field order, with status between partnerId and isNewConversation and source
   * last. build() must keep this exact order, since swapping adjacent String arguments would still
   * compile and silently mislabel fields.
   */
  private AutoValue_OpenPartnerProfileEvent(
      int from,
      @Nullable String itemId,
      @Nullable String itemType,
      @Nullable String messageId,
      @Nullable String conversationId,
      @Nullable String partnerId,
      int status,
      @Nullable Boolean isNewConversation,
      @Nullable String subject,
      @Nullable String extraTrackingData,
      @Nullable String messageContent,
      int source) {
    this.from = from;
    this.itemId = itemId;
    this.itemType = itemType;
    this.messageId = messageId;
    this.conversationId = conversationId;
    this.partnerId = partnerId;
    this.status = status;
    this.isNewConversation = isNewConversation;
    this.subject = subject;
    this.extraTrackingData = extraTrackingData;
    this.messageContent = messageContent;
    this.source = source;
  }

  @Override
  public int from() {
    return from;
  }

  @Nullable
  @Override
  public String itemId() {
    return itemId;
  }

  @Nullable
  @Override
  public String itemType() {
    return itemType;
  }

  @Nullable
  @Override
  public String messageId() {
    return messageId;
  }

  @Nullable
  @Override
  public String conversationId() {
    return conversationId;
  }

  @Nullable
  @Override
  public String partnerId() {
    return partnerId;
  }

  @Override
  public int status() {
    return status;
  }

  @Nullable
  @Override
  public Boolean isNewConversation() {
    return isNewConversation;
  }

  @Nullable
  @Override
  public String subject() {
    return subject;
  }

  @Nullable
  @Override
  public String extraTrackingData() {
    return extraTrackingData;
  }

  @Nullable
  @Override
  public String messageContent() {
    return messageContent;
  }

  @Override
  public int source() {
    return source;
  }

  @Override
  public String toString() {
    return "OpenPartnerProfileEvent{"
        + "from=" + from + ", "
        + "itemId=" + itemId + ", "
        + "itemType=" + itemType + ", "
        + "messageId=" + messageId + ", "
        + "conversationId=" + conversationId + ", "
        + "partnerId=" + partnerId + ", "
        + "status=" + status + ", "
        + "isNewConversation=" + isNewConversation + ", "
        + "subject=" + subject + ", "
        + "extraTrackingData=" + extraTrackingData + ", "
        + "messageContent=" + messageContent + ", "
        + "source=" + source
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any OpenPartnerProfileEvent can be equal to this one, because the other object is read only
    // through its accessors.
    if (o instanceof OpenPartnerProfileEvent) {
      OpenPartnerProfileEvent that = (OpenPartnerProfileEvent) o;
      // The three ints compare with ==, and the nullable fields compare null-safely so two nulls
      // match. The chain stops at the first field that differs.
      return (this.from == that.from())
           && ((this.itemId == null) ? (that.itemId() == null) : this.itemId.equals(that.itemId()))
           && ((this.itemType == null) ? (that.itemType() == null) : this.itemType.equals(that.itemType()))
           && ((this.messageId == null) ? (that.messageId() == null) : this.messageId.equals(that.messageId()))
           && ((this.conversationId == null) ? (that.conversationId() == null) : this.conversationId.equals(that.conversationId()))
           && ((this.partnerId == null) ? (that.partnerId() == null) : this.partnerId.equals(that.partnerId()))
           && (this.status == that.status())
           && ((this.isNewConversation == null) ? (that.isNewConversation() == null) : this.isNewConversation.equals(that.isNewConversation()))
           && ((this.subject == null) ? (that.subject() == null) : this.subject.equals(that.subject()))
           && ((this.extraTrackingData == null) ? (that.extraTrackingData() == null) : this.extraTrackingData.equals(that.extraTrackingData()))
           && ((this.messageContent == null) ? (that.messageContent() == null) : this.messageContent.equals(that.messageContent()))
           && (this.source == that.source());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each of the twelve fields, in declaration order, is folded in by multiplying by 1000003 then
    // XORing, and null fields contribute 0. status enters seventh and source last, and int
    // overflow wraps without error.
    int h = 1;
    h *= 1000003;
    h ^= from;
    h *= 1000003;
    h ^= (itemId == null) ? 0 : itemId.hashCode();
    h *= 1000003;
    h ^= (itemType == null) ? 0 : itemType.hashCode();
    h *= 1000003;
    h ^= (messageId == null) ? 0 : messageId.hashCode();
    h *= 1000003;
    h ^= (conversationId == null) ? 0 : conversationId.hashCode();
    h *= 1000003;
    h ^= (partnerId == null) ? 0 : partnerId.hashCode();
    h *= 1000003;
    h ^= status;
    h *= 1000003;
    h ^= (isNewConversation == null) ? 0 : isNewConversation.hashCode();
    h *= 1000003;
    h ^= (subject == null) ? 0 : subject.hashCode();
    h *= 1000003;
    h ^= (extraTrackingData == null) ? 0 : extraTrackingData.hashCode();
    h *= 1000003;
    h ^= (messageContent == null) ? 0 : messageContent.hashCode();
    h *= 1000003;
    h ^= source;
    return h;
  }

  /**
   * Mutable builder; every setter stores one value and returns this for chaining, so the last call
   * for a property wins.
   */
  static final class Builder extends OpenPartnerProfileEvent.Builder {
    /**
     * from, status and source are boxed so that null can mark an unset value, distinct from 0.
     */
    private Integer from;
    private String itemId;
    private String itemType;
    private String messageId;
    private String conversationId;
    private String partnerId;
    private Integer status;
    private Boolean isNewConversation;
    private String subject;
    private String extraTrackingData;
    private String messageContent;
    private Integer source;
    Builder() {
    }
    @Override
    public OpenPartnerProfileEvent.Builder from(int from) {
      this.from = from;
      return this;
    }
    @Override
    public OpenPartnerProfileEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public OpenPartnerProfileEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public OpenPartnerProfileEvent.Builder messageId(@Nullable String messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public OpenPartnerProfileEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public OpenPartnerProfileEvent.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public OpenPartnerProfileEvent.Builder isNewConversation(@Nullable Boolean isNewConversation) {
      this.isNewConversation = isNewConversation;
      return this;
    }
    @Override
    public OpenPartnerProfileEvent.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public OpenPartnerProfileEvent.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }
    @Override
    public OpenPartnerProfileEvent.Builder messageContent(@Nullable String messageContent) {
      this.messageContent = messageContent;
      return this;
    }
    /**
     * These two setters sit after messageContent, but call order never matters, because only
     * build() reads the values.
     */
    @Override
    public OpenPartnerProfileEvent.Builder source(int source) {
      this.source = source;
      return this;
    }
    @Override
    public OpenPartnerProfileEvent.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public OpenPartnerProfileEvent build() {
      // Checks the required ints in the order from, status, source. With only from set, the
      // exception reads "Missing required properties: status source".
      String missing = "";
      if (this.from == null) {
        missing += " from";
      }
      if (this.status == null) {
        missing += " status";
      }
      if (this.source == null) {
        missing += " source";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The three Integer fields are unboxed into the constructor, which the checks above
      // guarantee cannot fail. Repeated build() calls each produce a new event from the builder's
      // current state.
      return new AutoValue_OpenPartnerProfileEvent(
          this.from,
          this.itemId,
          this.itemType,
          this.messageId,
          this.conversationId,
          this.partnerId,
          this.status,
          this.isNewConversation,
          this.subject,
          this.extraTrackingData,
          this.messageContent,
          this.source);
    }
  }

}
