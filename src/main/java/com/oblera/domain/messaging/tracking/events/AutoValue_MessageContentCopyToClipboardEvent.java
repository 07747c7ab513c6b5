/*
 * Holds the values reported when a message's content is copied to the clipboard: message, item and
 * partner identifiers, conversation details, two required ints and optional extra tracking data.
 * Callers fill the nested Builder, and build checks from and status before handing all eleven
 * fields to the private constructor. Instances are immutable, and equals, hashCode and toString
 * each walk the same fields in declaration order.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_MessageContentCopyToClipboardEvent extends MessageContentCopyToClipboardEvent {

  /**
   * Final fields set once in the constructor; the reference fields may be null, while from and
   * status are primitives and always hold a number.
   */
  private final String messageId;
  private final String messageContent;
  private final String itemType;
  private final String itemId;
  private final String partnerId;
  private final String conversationId;
  private final String subject;
  /**
   * Boxed so it can be true, false, or null when never set on the builder.
   */
  private final Boolean isNewConversation;
  private final int from;
  private final int status;
  private final String extraTrackingData;

  /**
   * Private, so the only way in is Builder.build, which has verified the two ints; nothing here
   * checks or defaults the other values.
   */
  private AutoValue_MessageContentCopyToClipboardEvent(
      @Nullable String messageId,
      @Nullable String messageContent,
      @Nullable String itemType,
      @Nullable String itemId,
      @Nullable String partnerId,
      @Nullable String conversationId,
      @Nullable String subject,
      @Nullable Boolean isNewConversation,
      int from,
      int status,
      @Nullable String extraTrackingData) {
    this.messageId = messageId;
    this.messageContent = messageContent;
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
  public String messageId() {
    return messageId;
  }

  @Nullable
  @Override
  public String messageContent() {
    return messageContent;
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
    // Lists every field in declaration order with nulls printed as null; the copied message
    // content appears in full.
    return "MessageContentCopyToClipboardEvent{"
        + "messageId=" + messageId + ", "
        + "messageContent=" + messageContent + ", "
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

  /**
   * Any MessageContentCopyToClipboardEvent can compare equal, because the other object's values
   * are read through its accessors rather than its fields.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageContentCopyToClipboardEvent) {
      MessageContentCopyToClipboardEvent that = (MessageContentCopyToClipboardEvent) o;
      // Reference fields match when both are null or equals holds; the two ints use ==, and
      // evaluation stops at the first mismatch.
      return ((this.messageId == null) ? (that.messageId() == null) : this.messageId.equals(that.messageId()))
           && ((this.messageContent == null) ? (that.messageContent() == null) : this.messageContent.equals(that.messageContent()))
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

  /**
   * Same fold as equals in field order: multiply by 1000003, then XOR the field's hash, null
   * counting as 0 and ints XORed directly, with int overflow wrapping. With messageId null the
   * value is 1000003 after the first step; a non-null messageId XORs its String hash into that
   * product instead.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (messageId == null) ? 0 : messageId.hashCode();
    h$ *= 1000003;
    h$ ^= (messageContent == null) ? 0 : messageContent.hashCode();
    h$ *= 1000003;
    h$ ^= (itemType == null) ? 0 : itemType.hashCode();
    h$ *= 1000003;
    h$ ^= (itemId == null) ? 0 : itemId.hashCode();
    h$ *= 1000003;
    h$ ^= (partnerId == null) ? 0 : partnerId.hashCode();
    h$ *= 1000003;
    h$ ^= (conversationId == null) ? 0 : conversationId.hashCode();
    h$ *= 1000003;
    h$ ^= (subject == null) ? 0 : subject.hashCode();
    h$ *= 1000003;
    h$ ^= (isNewConversation == null) ? 0 : isNewConversation.hashCode();
    h$ *= 1000003;
    h$ ^= from;
    h$ *= 1000003;
    h$ ^= status;
    h$ *= 1000003;
    h$ ^= (extraTrackingData == null) ? 0 : extraTrackingData.hashCode();
    return h$;
  }

  /**
   * Setters overwrite earlier values and return this for chaining; build leaves the fields in
   * place, so the same builder can build again with the current values.
   */
  static final class Builder extends MessageContentCopyToClipboardEvent.Builder {
    private String messageId;
    private String messageContent;
    private String itemType;
    private String itemId;
    private String partnerId;
    private String conversationId;
    private String subject;
    private Boolean isNewConversation;
    /**
     * Integer so that null can mean the setter was never called; status below works the same way.
     */
    private Integer from;
    private Integer status;
    private String extraTrackingData;
    Builder() {
    }
    @Override
    public MessageContentCopyToClipboardEvent.Builder messageId(@Nullable String messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public MessageContentCopyToClipboardEvent.Builder messageContent(@Nullable String messageContent) {
      this.messageContent = messageContent;
      return this;
    }
    @Override
    public MessageContentCopyToClipboardEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public MessageContentCopyToClipboardEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public MessageContentCopyToClipboardEvent.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public MessageContentCopyToClipboardEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public MessageContentCopyToClipboardEvent.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public MessageContentCopyToClipboardEvent.Builder isNewConversation(@Nullable Boolean isNewConversation) {
      this.isNewConversation = isNewConversation;
      return this;
    }
    @Override
    public MessageContentCopyToClipboardEvent.Builder from(int from) {
      this.from = from;
      return this;
    }
    @Override
    public MessageContentCopyToClipboardEvent.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public MessageContentCopyToClipboardEvent.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }
    @Override
    public MessageContentCopyToClipboardEvent build() {
      // Gains " from" and/or " status" for each missing required int, so with both missing the
      // exception reads "Missing required properties: from status".
      String missing = "";
      if (from == null) {
        missing += " from";
      }
      if (status == null) {
        missing += " status";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing from and status here is safe from null because build has already thrown if either
      // was unset.
      return new AutoValue_MessageContentCopyToClipboardEvent(
          this.messageId,
          this.messageContent,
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
