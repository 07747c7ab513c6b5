/*
 * Holds an unblock-user tracking event as an immutable value and provides the builder that creates
 * it. The nested Builder collects values through chained setters. build() then checks that from
 * and status were set and passes all nine values to the private constructor, which keeps them in
 * final fields. The accessors return those fields unchanged, and toString, equals and hashCode
 * read the same nine fields, so two events with equal values compare and hash alike. Every String
 * and Boolean value may be null, while from and status are plain ints once built.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_UnblockUserEvent extends UnblockUserEvent {
  private final String itemType;
  private final String itemId;
  private final String partnerId;
  private final String conversationId;
  private final String subject;
  private final Boolean isNewConversation;
  private final int from;
  private final int status;
  private final String extraTrackingData;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * from or status. The nullable values are stored exactly as passed, with no checks on content.
   */
  private AutoValue_UnblockUserEvent(
      @Nullable String itemType,
      @Nullable String itemId,
      @Nullable String partnerId,
      @Nullable String conversationId,
      @Nullable String subject,
      @Nullable Boolean isNewConversation,
      int from,
      int status,
      @Nullable String extraTrackingData) {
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
  public int status() {
    return status;
  }

  @Override
  @Nullable
  public String extraTrackingData() {
    return extraTrackingData;
  }

  @Override
  public String toString() {
    // Null fields appear as the text null, for example "subject=null", and the fields are listed
    // in declaration order.
    return "UnblockUserEvent{"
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
    // Accepts any UnblockUserEvent, not just this class, and reads the other side through its
    // accessors, so another implementation with the same values compares equal. A nullable field
    // matches only when both sides are null or equals() holds, so a null isNewConversation differs
    // from Boolean.FALSE.
    if (o instanceof UnblockUserEvent) {
      UnblockUserEvent that = (UnblockUserEvent) o;
      return (this.itemType == null ? that.itemType() == null : this.itemType.equals(that.itemType()))
          && (this.itemId == null ? that.itemId() == null : this.itemId.equals(that.itemId()))
          && (this.partnerId == null ? that.partnerId() == null : this.partnerId.equals(that.partnerId()))
          && (this.conversationId == null ? that.conversationId() == null
              : this.conversationId.equals(that.conversationId()))
          && (this.subject == null ? that.subject() == null : this.subject.equals(that.subject()))
          && (this.isNewConversation == null ? that.isNewConversation() == null
              : this.isNewConversation.equals(that.isNewConversation()))
          && this.from == that.from()
          && this.status == that.status()
          && (this.extraTrackingData == null ? that.extraTrackingData() == null
              : this.extraTrackingData.equals(that.extraTrackingData()));
    }
    // Reached for null as well as for other types, because instanceof is false for null.
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order as equals: multiply the running value by the constant,
    // then XOR in the field's hash, with null giving 0 and ints used directly. Overflow simply
    // wraps. Because every step multiplies first, the same values placed in different fields
    // usually give a different hash.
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
    h ^= status;
    h *= 1000003;
    h ^= (extraTrackingData == null) ? 0 : extraTrackingData.hashCode();
    return h;
  }

  /**
   * Each setter overwrites any earlier value and returns the builder, so calls can be chained and
   * repeated. Only the last value set for a property reaches build().
   */
  static final class Builder extends UnblockUserEvent.Builder {
    private String itemType;
    private String itemId;
    private String partnerId;
    private String conversationId;
    private String subject;
    private Boolean isNewConversation;
    /**
     * Boxed Integer rather than int, so build() can tell a value that was never set (null) from
     * any real value, including 0 or -1.
     */
    private Integer from;
    private Integer status;
    private String extraTrackingData;
    /**
     * Package-private, so only code in this package can create a builder directly.
     */
    Builder() {
    }
    @Override
    public UnblockUserEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public UnblockUserEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public UnblockUserEvent.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public UnblockUserEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public UnblockUserEvent.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public UnblockUserEvent.Builder isNewConversation(@Nullable Boolean isNewConversation) {
      this.isNewConversation = isNewConversation;
      return this;
    }
    @Override
    public UnblockUserEvent.Builder from(int from) {
      this.from = from;
      return this;
    }
    @Override
    public UnblockUserEvent.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public UnblockUserEvent.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }
    @Override
    public UnblockUserEvent build() {
      // Collects the names of every unset required property so one exception reports them all. If
      // neither is set, the message is "Missing required properties: from status". If only status
      // is missing, it is "Missing required properties: status".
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
      // from and status are unboxed to int here. The check above has already thrown if either was
      // null, so neither can be null at this point.
      return new AutoValue_UnblockUserEvent(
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
