/*
 * Immutable tracking event for opening a menu view: a required int from plus seven optional fields
 * for item, type, conversation, partner, the new-conversation flag, subject and extra tracking
 * data. The private constructor leaves the nested Builder as the only way in. Its build() rejects
 * a builder without from and otherwise copies each value across in order. Accessors return stored
 * values unchanged, and equals, hashCode and toString all cover the eight fields.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_OpenMenuViewEvent extends OpenMenuViewEvent {
  /**
   * Primitive and required; the Builder keeps it boxed until build() confirms a value was given.
   */
  private final int from;
  private final String itemId;
  private final String itemType;
  private final String conversationId;
  private final String partnerId;
  /**
   * Three states: true, false, or null when the caller never set it, and all three are
   * distinguished by equals.
   */
  private final Boolean isNewConversation;
  private final String subject;
  private final String extraTrackingData;
  private AutoValue_OpenMenuViewEvent(
      int from,
      @Nullable String itemId,
      @Nullable String itemType,
      @Nullable String conversationId,
      @Nullable String partnerId,
      @Nullable Boolean isNewConversation,
      @Nullable String subject,
      @Nullable String extraTrackingData) {
    this.from = from;
    this.itemId = itemId;
    this.itemType = itemType;
    this.conversationId = conversationId;
    this.partnerId = partnerId;
    this.isNewConversation = isNewConversation;
    this.subject = subject;
    this.extraTrackingData = extraTrackingData;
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
  public String conversationId() {
    return conversationId;
  }

  @Nullable
  @Override
  public String partnerId() {
    return partnerId;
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

  @Override
  public String toString() {
    return "OpenMenuViewEvent{"
        + "from=" + from + ", "
        + "itemId=" + itemId + ", "
        + "itemType=" + itemType + ", "
        + "conversationId=" + conversationId + ", "
        + "partnerId=" + partnerId + ", "
        + "isNewConversation=" + isNewConversation + ", "
        + "subject=" + subject + ", "
        + "extraTrackingData=" + extraTrackingData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any OpenMenuViewEvent can match, not only this class, since the comparison goes through the
    // other object's accessors.
    if (o instanceof OpenMenuViewEvent) {
      OpenMenuViewEvent that = (OpenMenuViewEvent) o;
      // Equal only when from is the same int and every nullable field is either null on both sides
      // or equal by equals(). Evaluation ends at the first mismatch.
      return (this.from == that.from())
           && ((this.itemId == null) ? (that.itemId() == null) : this.itemId.equals(that.itemId()))
           && ((this.itemType == null) ? (that.itemType() == null) : this.itemType.equals(that.itemType()))
           && ((this.conversationId == null) ? (that.conversationId() == null) : this.conversationId.equals(that.conversationId()))
           && ((this.partnerId == null) ? (that.partnerId() == null) : this.partnerId.equals(that.partnerId()))
           && ((this.isNewConversation == null) ? (that.isNewConversation() == null) : this.isNewConversation.equals(that.isNewConversation()))
           && ((this.subject == null) ? (that.subject() == null) : this.subject.equals(that.subject()))
           && ((this.extraTrackingData == null) ? (that.extraTrackingData() == null) : this.extraTrackingData.equals(that.extraTrackingData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field in declaration order by multiplying the running value by 1000003 and XORing
    // the field's hash, using 0 for null. Int overflow wraps silently. With from = 5, h becomes
    // 1000003 XOR 5 = 1000006 before itemId is added.
    int h = 1;
    h *= 1000003;
    h ^= from;
    h *= 1000003;
    h ^= (itemId == null) ? 0 : itemId.hashCode();
    h *= 1000003;
    h ^= (itemType == null) ? 0 : itemType.hashCode();
    h *= 1000003;
    h ^= (conversationId == null) ? 0 : conversationId.hashCode();
    h *= 1000003;
    h ^= (partnerId == null) ? 0 : partnerId.hashCode();
    h *= 1000003;
    h ^= (isNewConversation == null) ? 0 : isNewConversation.hashCode();
    h *= 1000003;
    h ^= (subject == null) ? 0 : subject.hashCode();
    h *= 1000003;
    h ^= (extraTrackingData == null) ? 0 : extraTrackingData.hashCode();
    return h;
  }

  /**
   * Chainable builder whose setters each overwrite one field and return this. Values can be set in
   * any order and replaced before build().
   */
  static final class Builder extends OpenMenuViewEvent.Builder {
    /**
     * An Integer rather than int, so null can mark "never set", which a 0 default could not.
     */
    private Integer from;
    private String itemId;
    private String itemType;
    private String conversationId;
    private String partnerId;
    private Boolean isNewConversation;
    private String subject;
    private String extraTrackingData;
    Builder() {
    }
    @Override
    public OpenMenuViewEvent.Builder from(int from) {
      this.from = from;
      return this;
    }
    /**
     * A null argument leaves the property null in the built event, just as skipping the call
     * would.
     */
    @Override
    public OpenMenuViewEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public OpenMenuViewEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public OpenMenuViewEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public OpenMenuViewEvent.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public OpenMenuViewEvent.Builder isNewConversation(@Nullable Boolean isNewConversation) {
      this.isNewConversation = isNewConversation;
      return this;
    }
    @Override
    public OpenMenuViewEvent.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public OpenMenuViewEvent.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }
    @Override
    public OpenMenuViewEvent build() {
      // Records each unset required property by name, prefixed with a space; an unset from gives
      // "Missing required properties: from".
      String missing = "";
      if (this.from == null) {
        missing += " from";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Safe unboxing of from relies on the check above. Each build() call creates a new event, so
      // the builder can be reused and adjusted between calls.
      return new AutoValue_OpenMenuViewEvent(
          this.from,
          this.itemId,
          this.itemType,
          this.conversationId,
          this.partnerId,
          this.isNewConversation,
          this.subject,
          this.extraTrackingData);
    }
  }

}
