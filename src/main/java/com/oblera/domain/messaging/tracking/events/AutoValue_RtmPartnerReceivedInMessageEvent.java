/*
 * Holds one received-message tracking event as an immutable value of ten fields, created only
 * through the nested Builder because the constructor is private. The Builder collects values
 * through chained setters, and build checks that the two int fields, from and status, were
 * supplied before it creates the event. Every other field is optional and may be null. messageId
 * is declared last, so it comes last in the constructor, in toString and in the hash.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_RtmPartnerReceivedInMessageEvent extends RtmPartnerReceivedInMessageEvent {

  private final String itemType;
  private final String itemId;
  private final String partnerId;
  private final String conversationId;
  private final String subject;
  /**
   * Boxed, so null (not known) stays distinct from false throughout equals and hashCode.
   */
  private final Boolean isNewConversation;
  /**
   * A primitive int that cannot be left unset; the Builder enforces that it and status were given.
   */
  private final int from;
  private final int status;
  private final String extraTrackingData;
  private final String messageId;

  /**
   * The arguments must follow the field order exactly, because several adjacent parameters share
   * the type String and a swap would still compile.
   */
  private AutoValue_RtmPartnerReceivedInMessageEvent(
      @Nullable String itemType,
      @Nullable String itemId,
      @Nullable String partnerId,
      @Nullable String conversationId,
      @Nullable String subject,
      @Nullable Boolean isNewConversation,
      int from,
      int status,
      @Nullable String extraTrackingData,
      @Nullable String messageId) {
    this.itemType = itemType;
    this.itemId = itemId;
    this.partnerId = partnerId;
    this.conversationId = conversationId;
    this.subject = subject;
    this.isNewConversation = isNewConversation;
    this.from = from;
    this.status = status;
    this.extraTrackingData = extraTrackingData;
    this.messageId = messageId;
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

  @Nullable
  @Override
  public String messageId() {
    return messageId;
  }

  @Override
  public String toString() {
    return "RtmPartnerReceivedInMessageEvent{"
        + "itemType=" + itemType + ", "
        + "itemId=" + itemId + ", "
        + "partnerId=" + partnerId + ", "
        + "conversationId=" + conversationId + ", "
        + "subject=" + subject + ", "
        + "isNewConversation=" + isNewConversation + ", "
        + "from=" + from + ", "
        + "status=" + status + ", "
        + "extraTrackingData=" + extraTrackingData + ", "
        + "messageId=" + messageId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other side is read through its accessors, so any RtmPartnerReceivedInMessageEvent
    // implementation with the same values counts as equal.
    if (o instanceof RtmPartnerReceivedInMessageEvent) {
      RtmPartnerReceivedInMessageEvent that = (RtmPartnerReceivedInMessageEvent) o;
      // Each nullable field is compared null-safely, and the two ints use ==; all ten fields must
      // match.
      return ((this.itemType == null) ? (that.itemType() == null) : this.itemType.equals(that.itemType()))
           && ((this.itemId == null) ? (that.itemId() == null) : this.itemId.equals(that.itemId()))
           && ((this.partnerId == null) ? (that.partnerId() == null) : this.partnerId.equals(that.partnerId()))
           && ((this.conversationId == null) ? (that.conversationId() == null) : this.conversationId.equals(that.conversationId()))
           && ((this.subject == null) ? (that.subject() == null) : this.subject.equals(that.subject()))
           && ((this.isNewConversation == null) ? (that.isNewConversation() == null) : this.isNewConversation.equals(that.isNewConversation()))
           && (this.from == that.from())
           && (this.status == that.status())
           && ((this.extraTrackingData == null) ? (that.extraTrackingData() == null) : this.extraTrackingData.equals(that.extraTrackingData()))
           && ((this.messageId == null) ? (that.messageId() == null) : this.messageId.equals(that.messageId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in declaration order, with nulls adding
    // 0 and overflow wrapping; moving messageId elsewhere would change every hash value, though
    // equality would stay the same.
    int h = 1;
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
    h *= 1000003;
    h ^= (messageId == null) ? 0 : this.messageId.hashCode();
    return h;
  }

  /**
   * Mutable and reusable: setters overwrite earlier values, and build copies the current state
   * without clearing it, so later setter calls do not affect events that were already built.
   */
  static final class Builder extends RtmPartnerReceivedInMessageEvent.Builder {
    private String itemType;
    private String itemId;
    private String partnerId;
    private String conversationId;
    private String subject;
    private Boolean isNewConversation;
    /**
     * Integer rather than int, so that null can record that from was never set.
     */
    private Integer from;
    private Integer status;
    private String extraTrackingData;
    private String messageId;
    Builder() {
    }
    @Override
    public RtmPartnerReceivedInMessageEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessageEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessageEvent.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessageEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessageEvent.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessageEvent.Builder isNewConversation(@Nullable Boolean isNewConversation) {
      this.isNewConversation = isNewConversation;
      return this;
    }
    /**
     * Boxes the value, so even 0 counts as set.
     */
    @Override
    public RtmPartnerReceivedInMessageEvent.Builder from(int from) {
      this.from = from;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessageEvent.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessageEvent.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessageEvent.Builder messageId(@Nullable String messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public RtmPartnerReceivedInMessageEvent build() {
      // Appends " from" and/or " status" for each missing value and throws once; for example, with
      // only from set, the message is "Missing required properties: status".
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
      // The null checks above have already run, which is what makes auto-unboxing from and status
      // here unable to throw.
      return new AutoValue_RtmPartnerReceivedInMessageEvent(
          this.itemType,
          this.itemId,
          this.partnerId,
          this.conversationId,
          this.subject,
          this.isNewConversation,
          this.from,
          this.status,
          this.extraTrackingData,
          this.messageId);
    }
  }

}
