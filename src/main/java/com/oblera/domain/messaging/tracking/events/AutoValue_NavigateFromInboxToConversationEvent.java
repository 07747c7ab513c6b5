/*
 * Holds the optional item identifier and type, partner id and conversation id reported when
 * navigation goes from the inbox to a conversation. The nested Builder collects the four values
 * and build passes them straight to the private constructor with no required properties and no
 * checks, so an event with every field null can be built. equals, hashCode and toString read the
 * same four fields in declaration order.
 */
package com.oblera.domain.messaging.tracking.events;

import org.jetbrains.annotations.Nullable;

final class AutoValue_NavigateFromInboxToConversationEvent extends NavigateFromInboxToConversationEvent {

  private final String itemId;
  private final String itemType;
  private final String partnerId;
  private final String conversationId;

  /**
   * The first two parameters carry the JetBrains Nullable and the last two the Android support
   * one; both only mark null as allowed and change nothing at run time.
   */
  private AutoValue_NavigateFromInboxToConversationEvent(
      @Nullable String itemId,
      @Nullable String itemType,
      @android.support.annotation.Nullable String partnerId,
      @android.support.annotation.Nullable String conversationId) {
    this.itemId = itemId;
    this.itemType = itemType;
    this.partnerId = partnerId;
    this.conversationId = conversationId;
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

  @android.support.annotation.Nullable
  @Override
  public String partnerId() {
    return partnerId;
  }

  @android.support.annotation.Nullable
  @Override
  public String conversationId() {
    return conversationId;
  }

  @Override
  public String toString() {
    // Prints all four fields in order, nulls as the text null.
    return "NavigateFromInboxToConversationEvent{"
        + "itemId=" + itemId + ", "
        + "itemType=" + itemType + ", "
        + "partnerId=" + partnerId + ", "
        + "conversationId=" + conversationId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any NavigateFromInboxToConversationEvent can match, since its values are read through
    // accessors; each field matches when both are null or equals holds.
    if (o instanceof NavigateFromInboxToConversationEvent) {
      NavigateFromInboxToConversationEvent that = (NavigateFromInboxToConversationEvent) o;
      return ((this.itemId == null) ? (that.itemId() == null) : this.itemId.equals(that.itemId()))
           && ((this.itemType == null) ? (that.itemType() == null) : this.itemType.equals(that.itemType()))
           && ((this.partnerId == null) ? (that.partnerId() == null) : this.partnerId.equals(that.partnerId()))
           && ((this.conversationId == null) ? (that.conversationId() == null) : this.conversationId.equals(that.conversationId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply by 1000003 then XOR each field's hash, null counting as 0, with int overflow
    // wrapping. With all four fields null the result is 1 multiplied by 1000003 four times, so
    // every all-null event shares one hash code, just as equals treats them all as equal.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (itemId == null) ? 0 : itemId.hashCode();
    h$ *= 1000003;
    h$ ^= (itemType == null) ? 0 : itemType.hashCode();
    h$ *= 1000003;
    h$ ^= (partnerId == null) ? 0 : partnerId.hashCode();
    h$ *= 1000003;
    h$ ^= (conversationId == null) ? 0 : conversationId.hashCode();
    return h$;
  }

  /**
   * Each setter overwrites the earlier value and returns this for chaining.
   */
  static final class Builder extends NavigateFromInboxToConversationEvent.Builder {
    private String itemId;
    private String itemType;
    private String partnerId;
    private String conversationId;
    Builder() {
    }
    @Override
    public NavigateFromInboxToConversationEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public NavigateFromInboxToConversationEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public NavigateFromInboxToConversationEvent.Builder partnerId(@android.support.annotation.Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public NavigateFromInboxToConversationEvent.Builder conversationId(@android.support.annotation.Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    /**
     * Never throws: fields never set stay null and are passed through unchanged.
     */
    @Override
    public NavigateFromInboxToConversationEvent build() {
      return new AutoValue_NavigateFromInboxToConversationEvent(
          this.itemId,
          this.itemType,
          this.partnerId,
          this.conversationId);
    }
  }

}
