/*
 * Holds a view-presented tracking event as an immutable value and provides its builder. Values
 * flow from chained Builder setters into build(), which requires only from. build() then hands all
 * eight values to the private constructor, which stores them in final fields. Accessors, toString,
 * equals and hashCode all work from those same fields. Unlike the unblock event there is no status
 * field, and all values except from may be null.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_ViewPresentedEvent extends ViewPresentedEvent {
  private final String itemType;
  private final String itemId;
  private final String partnerId;
  private final String conversationId;
  private final String subject;
  private final Boolean isNewConversation;
  private final int from;
  private final String extraTrackingData;

  /**
   * Private, so the nested Builder's build() is the only entry point, and it has already made sure
   * from was set. Nullable values are kept as given.
   */
  private AutoValue_ViewPresentedEvent(
      @Nullable String itemType,
      @Nullable String itemId,
      @Nullable String partnerId,
      @Nullable String conversationId,
      @Nullable String subject,
      @Nullable Boolean isNewConversation,
      int from,
      @Nullable String extraTrackingData) {
    this.itemType = itemType;
    this.itemId = itemId;
    this.partnerId = partnerId;
    this.conversationId = conversationId;
    this.subject = subject;
    this.isNewConversation = isNewConversation;
    this.from = from;
    this.extraTrackingData = extraTrackingData;
  }

  @Override
  @Nullable
  public String itemType() {
    return itemType;
  }

  @Override
  @Nullable
  public String itemId() {
    return itemId;
  }

  @Override
  @Nullable
  public String partnerId() {
    return partnerId;
  }

  @Override
  @Nullable
  public String conversationId() {
    return conversationId;
  }

  @Override
  @Nullable
  public String subject() {
    return subject;
  }

  @Override
  @Nullable
  public Boolean isNewConversation() {
    return isNewConversation;
  }

  @Override
  public int from() {
    return from;
  }

  @Override
  @Nullable
  public String extraTrackingData() {
    return extraTrackingData;
  }

  @Override
  public String toString() {
    // Prints the fields in declaration order, showing null for any unset nullable value, for
    // example "isNewConversation=null".
    return "ViewPresentedEvent{"
        + "itemType=" + itemType + ", "
        + "itemId=" + itemId + ", "
        + "partnerId=" + partnerId + ", "
        + "conversationId=" + conversationId + ", "
        + "subject=" + subject + ", "
        + "isNewConversation=" + isNewConversation + ", "
        + "from=" + from + ", "
        + "extraTrackingData=" + extraTrackingData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ViewPresentedEvent is compared through its accessors, so equality depends on values and
    // not on the concrete class. Nullable fields match when both are null or equals() holds, and
    // from is compared as an int.
    if (o instanceof ViewPresentedEvent) {
      ViewPresentedEvent that = (ViewPresentedEvent) o;
      return (this.itemType == null ? that.itemType() == null : this.itemType.equals(that.itemType()))
          && (this.itemId == null ? that.itemId() == null : this.itemId.equals(that.itemId()))
          && (this.partnerId == null ? that.partnerId() == null : this.partnerId.equals(that.partnerId()))
          && (this.conversationId == null ? that.conversationId() == null
              : this.conversationId.equals(that.conversationId()))
          && (this.subject == null ? that.subject() == null : this.subject.equals(that.subject()))
          && (this.isNewConversation == null ? that.isNewConversation() == null
              : this.isNewConversation.equals(that.isNewConversation()))
          && this.from == that.from()
          && (this.extraTrackingData == null ? that.extraTrackingData() == null
              : this.extraTrackingData.equals(that.extraTrackingData()));
    }
    // Also covers a null argument, since instanceof rejects null.
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same field order as equals, so equal events hash alike. Before each field the
    // running value is multiplied by the constant, then the field's hash (0 for null) is XORed in.
    // For example, with every nullable field null and from 0, each XOR adds nothing, and the
    // result is 1 multiplied by the constant eight times, wrapping on overflow.
    int h = 1;
    h *= 1000003;
    h ^= (itemType == null) ? 0 : itemType.hashCode();
    h *= 1000003;
    h ^= (itemId == null) ? 0 : itemId.hashCode();
    h *= 1000003;
    h ^= (partnerId == null) ? 0 : partnerId.hashCode();
    h *= 1000003;
    h ^= (conversationId == null) ? 0 : conversationId.hashCode();
    h *= 1000003;
    h ^= (subject == null) ? 0 : subject.hashCode();
    h *= 1000003;
    h ^= (isNewConversation == null) ? 0 : isNewConversation.hashCode();
    h *= 1000003;
    h ^= from;
    h *= 1000003;
    h ^= (extraTrackingData == null) ? 0 : extraTrackingData.hashCode();
    return h;
  }

  /**
   * Setters store the value, overwrite any earlier one and return the builder for chaining.
   */
  static final class Builder extends ViewPresentedEvent.Builder {
    private String itemType;
    private String itemId;
    private String partnerId;
    private String conversationId;
    private String subject;
    private Boolean isNewConversation;
    /**
     * Held as Integer so that null marks from as never set, separately from a real 0 or -1.
     */
    private Integer from;
    private String extraTrackingData;
    Builder() {
    }
    @Override
    public ViewPresentedEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public ViewPresentedEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public ViewPresentedEvent.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public ViewPresentedEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public ViewPresentedEvent.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public ViewPresentedEvent.Builder isNewConversation(@Nullable Boolean isNewConversation) {
      this.isNewConversation = isNewConversation;
      return this;
    }
    @Override
    public ViewPresentedEvent.Builder from(int from) {
      this.from = from;
      return this;
    }
    @Override
    public ViewPresentedEvent.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }
    @Override
    public ViewPresentedEvent build() {
      // Only from is checked here, so the one possible message is "Missing required properties:
      // from". A builder with every nullable value left unset still builds once from is set.
      String missing = "";
      if (this.from == null) {
        missing += " from";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.from is unboxed to int. The check above guarantees it is not null by this point.
      return new AutoValue_ViewPresentedEvent(
          this.itemType,
          this.itemId,
          this.partnerId,
          this.conversationId,
          this.subject,
          this.isNewConversation,
          this.from,
          this.extraTrackingData);
    }
  }

}
