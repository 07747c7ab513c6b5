/*
 * Represents an event value with fourteen properties, twelve of them nullable and two required
 * ints, from and status, exposed through accessors overriding the abstract InfoAreaClickedEvent.
 * Values are gathered on the nested Builder through chained setters; build() throws unless from
 * and status were both set, then copies every stored value into the private constructor. The
 * resulting object never changes, and equals, hashCode and toString all visit the fourteen fields
 * in the same declaration order, so two events equal by equals also share a hash.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_InfoAreaClickedEvent extends InfoAreaClickedEvent {

  /**
   * Twelve reference fields follow, and each may be null; equals, hashCode and toString all treat
   * null as a value of its own rather than rejecting it.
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
   * Boxed Boolean, so null stays distinct from false in equality and hashing.
   */
  private final Boolean isNewConversation;
  /**
   * from and status are primitive ints, so they always hold a number once built; build() is what
   * makes sure the caller chose it.
   */
  private final int from;
  private final int status;
  private final String extraTrackingData;

  /**
   * Private: the only caller is Builder.build(), which runs the required-property check first; the
   * arguments are stored as given.
   */
  private AutoValue_InfoAreaClickedEvent(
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
    // Concatenation prints null references as null and ints in decimal, e.g. status=3,
    // messageContent=null.
    return "InfoAreaClickedEvent{"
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

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Tests against the abstract type and reads the other side through accessors, so any
    // InfoAreaClickedEvent, whatever its concrete class, is equal when all fourteen values match.
    if (o instanceof InfoAreaClickedEvent) {
      InfoAreaClickedEvent that = (InfoAreaClickedEvent) o;
      // For each nullable field, null matches only null and otherwise String or Boolean equals
      // decides; from and status use ==. Evaluation stops at the first mismatch, so the order of
      // the chain affects only speed, not the result.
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

  @Override
  public int hashCode() {
    // Starts at 1 and repeats, fourteen times, multiply by 1000003 then XOR the next field's hash,
    // null giving 0, with int overflow wrapping. Since XOR of 0 leaves the value unchanged, an
    // event with every reference null and both ints 0 hashes to 1 multiplied by 1000003 fourteen
    // times in wrapping int arithmetic.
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
    // status is XORed in directly as its own hash; e.g. status 2 on a running value of 1000003
    // gives 1000001 before the next multiply.
    h$ ^= status;
    h$ *= 1000003;
    h$ ^= (extraTrackingData == null) ? 0 : extraTrackingData.hashCode();
    return h$;
  }

  static final class Builder extends InfoAreaClickedEvent.Builder {
    /**
     * Each reference field starts null, and null is an accepted final value, so build() does not
     * check any of them.
     */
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
     * Boxed Integer so that build() can tell an unset from or status (null) from a set zero.
     */
    private Integer from;
    private Integer status;
    private String extraTrackingData;
    Builder() {
    }
    /**
     * Every setter stores its argument unchanged and returns this so calls chain; calling a setter
     * again replaces the previous value.
     */
    @Override
    public InfoAreaClickedEvent.Builder infoAreaTitle(@Nullable String infoAreaTitle) {
      this.infoAreaTitle = infoAreaTitle;
      return this;
    }
    @Override
    public InfoAreaClickedEvent.Builder infoAreaContent(@Nullable String infoAreaContent) {
      this.infoAreaContent = infoAreaContent;
      return this;
    }
    @Override
    public InfoAreaClickedEvent.Builder infoAreaShowMoreText(@Nullable String infoAreaShowMoreText) {
      this.infoAreaShowMoreText = infoAreaShowMoreText;
      return this;
    }
    @Override
    public InfoAreaClickedEvent.Builder messageId(@Nullable String messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public InfoAreaClickedEvent.Builder messageContent(@Nullable String messageContent) {
      this.messageContent = messageContent;
      return this;
    }
    @Override
    public InfoAreaClickedEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public InfoAreaClickedEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public InfoAreaClickedEvent.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public InfoAreaClickedEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public InfoAreaClickedEvent.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public InfoAreaClickedEvent.Builder isNewConversation(@Nullable Boolean isNewConversation) {
      this.isNewConversation = isNewConversation;
      return this;
    }
    /**
     * Accepts a primitive, so once called the Builder's from can no longer be null and passes the
     * build() check.
     */
    @Override
    public InfoAreaClickedEvent.Builder from(int from) {
      this.from = from;
      return this;
    }
    @Override
    public InfoAreaClickedEvent.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public InfoAreaClickedEvent.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }
    @Override
    public InfoAreaClickedEvent build() {
      // Appends a space and each required name that is still null, in the order from then status:
      // neither set gives Missing required properties: from status, only status missing gives
      // Missing required properties: status. An empty string means both are present.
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
      // from and status unbox to int here, which the checks above keep from throwing; the Builder
      // is not cleared, so further setter calls and another build() produce a new, separate
      // instance.
      return new AutoValue_InfoAreaClickedEvent(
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
