/*
 * Holds one read-message tracking event as an immutable value whose eleven fields are fixed at
 * construction. The constructor is private, so the nested Builder is the only way to get an
 * instance. Callers chain setters on the Builder and then call build, which requires from and
 * status to have been set; every other field may stay null. equals, hashCode and toString each
 * cover all eleven fields, so two events with the same values behave as the same key in maps and
 * sets.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_ReadMessageEvent extends ReadMessageEvent {

  private final String messageId;
  private final String messageContent;
  private final String itemType;
  private final String itemId;
  private final String partnerId;
  private final String conversationId;
  private final String subject;
  /**
   * Boxed so that an unknown value (null) stays distinct from false in equals, hashCode and
   * toString.
   */
  private final Boolean isNewConversation;
  /**
   * A primitive int cannot be null, so build refuses to create the event until from and status
   * have both been given, rather than defaulting them to 0.
   */
  private final int from;
  private final int status;
  private final String extraTrackingData;

  /**
   * Only Builder.build calls this, after it has checked the two required ints; the nullable
   * strings are stored exactly as given.
   */
  private AutoValue_ReadMessageEvent(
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
    // Prints every field in declaration order, with null fields shown as "null" and the ints as
    // plain numbers.
    return "ReadMessageEvent{"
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

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ReadMessageEvent, not just this class, and reads the other side through its
    // accessors, so a different implementation holding equal values compares equal.
    if (o instanceof ReadMessageEvent) {
      ReadMessageEvent that = (ReadMessageEvent) o;
      // A nullable field matches when both sides are null or when equals holds, while the ints use
      // ==; the && chain stops at the first mismatch.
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

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, with
    // null adding 0, and int overflow wraps. Field order changes the result, and values that are
    // equal under equals always give the same hash.
    int h = 1;
    h *= 1000003;
    h ^= (messageId == null) ? 0 : this.messageId.hashCode();
    h *= 1000003;
    h ^= (messageContent == null) ? 0 : this.messageContent.hashCode();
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
   * Mutable collector in which unset fields stay null. Setters can be called in any order and
   * repeatedly, with the last value winning, and build does not reset the builder, so one builder
   * can yield several events.
   */
  static final class Builder extends ReadMessageEvent.Builder {
    private String messageId;
    private String messageContent;
    private String itemType;
    private String itemId;
    private String partnerId;
    private String conversationId;
    private String subject;
    private Boolean isNewConversation;
    /**
     * Boxed here, unlike in the event, so that null can mean "never set" for the check in build.
     */
    private Integer from;
    private Integer status;
    private String extraTrackingData;
    Builder() {
    }
    @Override
    public ReadMessageEvent.Builder messageId(@Nullable String messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public ReadMessageEvent.Builder messageContent(@Nullable String messageContent) {
      this.messageContent = messageContent;
      return this;
    }
    @Override
    public ReadMessageEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public ReadMessageEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public ReadMessageEvent.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public ReadMessageEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public ReadMessageEvent.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public ReadMessageEvent.Builder isNewConversation(@Nullable Boolean isNewConversation) {
      this.isNewConversation = isNewConversation;
      return this;
    }
    /**
     * Autoboxing into the Integer field marks from as set even when the value is 0.
     */
    @Override
    public ReadMessageEvent.Builder from(int from) {
      this.from = from;
      return this;
    }
    @Override
    public ReadMessageEvent.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public ReadMessageEvent.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }
    @Override
    public ReadMessageEvent build() {
      // Collects the name of every unset required property, each with a leading space, so that one
      // exception reports all of them; with neither set, the message reads "Missing required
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
      // Unboxing from and status here cannot fail, because the check above has already thrown if
      // either was null.
      return new AutoValue_ReadMessageEvent(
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
