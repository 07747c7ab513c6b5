/*
 * Holds an immutable DeleteConversationEvent with nine tracking properties, from and status being
 * the two required ints. The nested Builder collects the values and is the only creator of
 * instances. Its build method throws IllegalStateException listing whichever of from and status is
 * unset. equals and hashCode use all nine properties, read through accessors on the other object,
 * so any DeleteConversationEvent with the same values is equal.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_DeleteConversationEvent extends DeleteConversationEvent {

  private final String itemType;
  private final String itemId;
  private final String partnerId;
  private final String conversationId;
  private final String subject;
  /**
   * A Boolean object so that "unknown" can be stored as null, while from and status are
   * primitives.
   */
  private final Boolean isNewConversation;
  private final int from;
  private final int status;
  private final String extraTrackingData;

  /**
   * Reachable only from Builder.build, so every instance has explicit from and status values.
   */
  private AutoValue_DeleteConversationEvent(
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
    // Nullable, so unboxing the result without a check can throw NullPointerException.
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
    // Properties appear in declaration order, and null values print as "null".
    return "DeleteConversationEvent{"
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
    // Returns true for the same reference before any comparison.
    if (o == this) {
      return true;
    }
    // Matches any DeleteConversationEvent implementation and reads its values through accessors.
    if (o instanceof DeleteConversationEvent) {
      DeleteConversationEvent that = (DeleteConversationEvent) o;
      // Treats two nulls as equal and null against a value as unequal; the primitive properties
      // use ==.
      return ((this.itemType == null) ? (that.itemType() == null) : this.itemType.equals(that.itemType()))
          && ((this.itemId == null) ? (that.itemId() == null) : this.itemId.equals(that.itemId()))
          && ((this.partnerId == null) ? (that.partnerId() == null) : this.partnerId.equals(that.partnerId()))
          && ((this.conversationId == null) ? (that.conversationId() == null) : this.conversationId.equals(that.conversationId()))
          && ((this.subject == null) ? (that.subject() == null) : this.subject.equals(that.subject()))
          && ((this.isNewConversation == null) ? (that.isNewConversation() == null) : this.isNewConversation.equals(that.isNewConversation()))
          && (this.from == that.from())
          && (this.status == that.status())
          && ((this.extraTrackingData == null) ? (that.extraTrackingData() == null) : this.extraTrackingData.equals(that.extraTrackingData()));
    }
    // Any object that is not a DeleteConversationEvent, including null, is unequal.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property, multiplies by 1000003 and then XORs in its hash, with 0
    // for null. Equal events therefore always give equal hashes, and overflow wraps silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (itemType == null) ? 0 : this.itemType.hashCode();
    h$ *= 1000003;
    h$ ^= (itemId == null) ? 0 : this.itemId.hashCode();
    h$ *= 1000003;
    h$ ^= (partnerId == null) ? 0 : this.partnerId.hashCode();
    h$ *= 1000003;
    h$ ^= (conversationId == null) ? 0 : this.conversationId.hashCode();
    h$ *= 1000003;
    h$ ^= (subject == null) ? 0 : this.subject.hashCode();
    h$ *= 1000003;
    h$ ^= (isNewConversation == null) ? 0 : this.isNewConversation.hashCode();
    h$ *= 1000003;
    // The int value serves directly as its own hash contribution.
    h$ ^= this.from;
    h$ *= 1000003;
    h$ ^= this.status;
    h$ *= 1000003;
    h$ ^= (extraTrackingData == null) ? 0 : this.extraTrackingData.hashCode();
    return h$;
  }

  /**
   * Setters store values and return the builder for chaining; calling one twice keeps only the
   * later value.
   */
  static final class Builder extends DeleteConversationEvent.Builder {
    private String itemType;
    private String itemId;
    private String partnerId;
    private String conversationId;
    private String subject;
    private Boolean isNewConversation;
    /**
     * Boxed so that null can show from was never set, which build treats as an error.
     */
    private Integer from;
    /**
     * Boxed for the same reason as from.
     */
    private Integer status;
    private String extraTrackingData;

    @Override
    public DeleteConversationEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }

    @Override
    public DeleteConversationEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }

    @Override
    public DeleteConversationEvent.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }

    @Override
    public DeleteConversationEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }

    @Override
    public DeleteConversationEvent.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }

    @Override
    public DeleteConversationEvent.Builder isNewConversation(@Nullable Boolean isNewConversation) {
      this.isNewConversation = isNewConversation;
      return this;
    }

    @Override
    public DeleteConversationEvent.Builder from(int from) {
      this.from = from;
      return this;
    }

    @Override
    public DeleteConversationEvent.Builder status(int status) {
      this.status = status;
      return this;
    }

    @Override
    public DeleteConversationEvent.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }

    @Override
    public DeleteConversationEvent build() {
      // Appends one name per missing required property, so a builder with only status set fails
      // with "Missing required properties: from".
      String missing = "";
      if (from == null) {
        missing += " from";
      }
      if (status == null) {
        missing += " status";
      }
      // The check passes only when the string is still empty.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing from and status is safe here because both were checked for null.
      return new AutoValue_DeleteConversationEvent(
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
