/*
 * Holds the values reported when an info area is seen alongside a message: the area's title,
 * content and show-more text, the message and item identifiers, conversation details, two required
 * ints and optional extra tracking data. Callers fill the nested Builder, whose build checks that
 * from and status were set and then passes every field to the private constructor. The resulting
 * object is immutable, and equals, hashCode and toString all read the same fourteen fields in the
 * same declaration order.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_InfoAreaSeenEvent extends InfoAreaSeenEvent {

  /**
   * All fields are final and assigned once in the constructor; every reference field may hold
   * null, while from and status are primitives and cannot.
   */
  private final String infoAreaTitle;
  private final String infoAreaContent;
  private final String infoAreaShowMoreText;
  private final String messageId;
  private final String messageContent;
  private final String itemType;
  private final String itemId;
  private final String partnerId;
  private final String conversationId;
  private final String subject;
  /**
   * Boxed so it has three states: true, false, or null when the builder never set it.
   */
  private final Boolean isNewConversation;
  /**
   * Primitive here but an Integer in the Builder, where null marks it as not yet set; build
   * refuses to proceed while it or status is null.
   */
  private final int from;
  private final int status;
  private final String extraTrackingData;

  /**
   * Private, so instances come only from Builder.build, which has already checked the two ints; no
   * argument is validated or defaulted here.
   */
  private AutoValue_InfoAreaSeenEvent(
      @Nullable String infoAreaTitle,
      @Nullable String infoAreaContent,
      @Nullable String infoAreaShowMoreText,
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
    this.infoAreaTitle = infoAreaTitle;
    this.infoAreaContent = infoAreaContent;
    this.infoAreaShowMoreText = infoAreaShowMoreText;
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
  public String infoAreaTitle() {
    return infoAreaTitle;
  }

  @Nullable
  @Override
  public String infoAreaContent() {
    return infoAreaContent;
  }

  @Nullable
  @Override
  public String infoAreaShowMoreText() {
    return infoAreaShowMoreText;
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
    // Every field is printed in declaration order, nulls as the text null; the message content and
    // extra tracking data appear in full, so the string grows with them.
    return "InfoAreaSeenEvent{"
        + "infoAreaTitle=" + infoAreaTitle + ", "
        + "infoAreaContent=" + infoAreaContent + ", "
        + "infoAreaShowMoreText=" + infoAreaShowMoreText + ", "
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
   * Accepts any InfoAreaSeenEvent, not only this class, and reads the other side through its
   * accessors, so another implementation holding the same values compares equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InfoAreaSeenEvent) {
      InfoAreaSeenEvent that = (InfoAreaSeenEvent) o;
      // Each reference field matches when both sides are null or when equals holds; from and
      // status use == because they are ints, and the && chain stops at the first field that
      // differs.
      return ((this.infoAreaTitle == null) ? (that.infoAreaTitle() == null) : this.infoAreaTitle.equals(that.infoAreaTitle()))
           && ((this.infoAreaContent == null) ? (that.infoAreaContent() == null) : this.infoAreaContent.equals(that.infoAreaContent()))
           && ((this.infoAreaShowMoreText == null) ? (that.infoAreaShowMoreText() == null) : this.infoAreaShowMoreText.equals(that.infoAreaShowMoreText()))
           && ((this.messageId == null) ? (that.messageId() == null) : this.messageId.equals(that.messageId()))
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
   * Folds the fields in declaration order: multiply the running value by 1000003, then XOR in the
   * field's hash, with null counting as 0 and the ints XORed as they are. Int overflow simply
   * wraps. For example, with infoAreaTitle null the value after the first step is 1 * 1000003 ^ 0
   * = 1000003. The fields covered must stay the same as in equals so that equal events hash
   * equally.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (infoAreaTitle == null) ? 0 : infoAreaTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (infoAreaContent == null) ? 0 : infoAreaContent.hashCode();
    h$ *= 1000003;
    h$ ^= (infoAreaShowMoreText == null) ? 0 : infoAreaShowMoreText.hashCode();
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
   * Mutable collector of values; each setter overwrites any earlier value and returns this for
   * chaining. One builder can produce several events, since build reads the current fields without
   * clearing them.
   */
  static final class Builder extends InfoAreaSeenEvent.Builder {
    private String infoAreaTitle;
    private String infoAreaContent;
    private String infoAreaShowMoreText;
    private String messageId;
    private String messageContent;
    private String itemType;
    private String itemId;
    private String partnerId;
    private String conversationId;
    private String subject;
    private Boolean isNewConversation;
    /**
     * Integer rather than int so that null means the setter was never called; status below follows
     * the same rule.
     */
    private Integer from;
    private Integer status;
    private String extraTrackingData;
    Builder() {
    }
    @Override
    public InfoAreaSeenEvent.Builder infoAreaTitle(@Nullable String infoAreaTitle) {
      this.infoAreaTitle = infoAreaTitle;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder infoAreaContent(@Nullable String infoAreaContent) {
      this.infoAreaContent = infoAreaContent;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder infoAreaShowMoreText(@Nullable String infoAreaShowMoreText) {
      this.infoAreaShowMoreText = infoAreaShowMoreText;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder messageId(@Nullable String messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder messageContent(@Nullable String messageContent) {
      this.messageContent = messageContent;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder isNewConversation(@Nullable Boolean isNewConversation) {
      this.isNewConversation = isNewConversation;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder from(int from) {
      this.from = from;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public InfoAreaSeenEvent.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }
    @Override
    public InfoAreaSeenEvent build() {
      // Starts empty and gains a leading space plus the property name for each unset required
      // property, so the emptiness check below decides whether to fail.
      String missing = "";
      if (from == null) {
        missing += " from";
      }
      if (status == null) {
        missing += " status";
      }
      if (!missing.isEmpty()) {
        // With neither int set the message reads "Missing required properties: from status"; with
        // only status unset it reads "Missing required properties: status".
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // from and status are unboxed to int here, which cannot fail because the checks above ruled
      // out null.
      return new AutoValue_InfoAreaSeenEvent(
          this.infoAreaTitle,
          this.infoAreaContent,
          this.infoAreaShowMoreText,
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
