/*
 * Immutable value implementation of ConversationRequest with four nullable strings: conversation
 * id, partner id, item type and item id. Instances are made only through the nested Builder,
 * either empty or seeded from an existing request by toBuilder. build copies the builder's current
 * fields into a new object. equals and hashCode treat null as a value of its own, so two requests
 * with nulls in the same places can be equal.
 */
package com.oblera.domain.messaging.repositories.source;

import android.support.annotation.Nullable;

final class AutoValue_ConversationRequest extends ConversationRequest {

  private final String conversationId;

  private final String partnerId;

  private final String itemType;

  private final String itemId;

  /**
   * Private, so the Builder's build is the only way in. Any of the four fields may be null.
   */
  private AutoValue_ConversationRequest(
      @Nullable String conversationId,
      @Nullable String partnerId,
      @Nullable String itemType,
      @Nullable String itemId) {
    this.conversationId = conversationId;
    this.partnerId = partnerId;
    this.itemType = itemType;
    this.itemId = itemId;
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
  public String itemType() {
    return itemType;
  }

  @Nullable
  @Override
  public String itemId() {
    return itemId;
  }

  @Override
  public String toString() {
    return "ConversationRequest{"
        + "conversationId=" + conversationId
        + ", partnerId=" + partnerId
        + ", itemType=" + itemType
        + ", itemId=" + itemId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConversationRequest) {
      ConversationRequest that = (ConversationRequest) o;
      // Each field comparison is null-aware: both null counts as a match, while one null and one
      // value does not. The other side is read through accessors, so any ConversationRequest can
      // match.
      return ((this.conversationId == null) ? (that.conversationId() == null) : this.conversationId.equals(that.conversationId()))
           && ((this.partnerId == null) ? (that.partnerId() == null) : this.partnerId.equals(that.partnerId()))
           && ((this.itemType == null) ? (that.itemType() == null) : this.itemType.equals(that.itemType()))
           && ((this.itemId == null) ? (that.itemId() == null) : this.itemId.equals(that.itemId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes 0 to the XOR. For example, a request with every field null ends up
    // as 1 multiplied by 1000003 four times, with overflow wrapping.
    h ^= (conversationId == null) ? 0 : this.conversationId.hashCode();
    h *= 1000003;
    h ^= (partnerId == null) ? 0 : this.partnerId.hashCode();
    h *= 1000003;
    h ^= (itemType == null) ? 0 : this.itemType.hashCode();
    h *= 1000003;
    h ^= (itemId == null) ? 0 : this.itemId.hashCode();
    return h;
  }

  @Override
  public ConversationRequest.Builder toBuilder() {
    // Copies the current fields into a new builder, so changes made there leave this request as it
    // is.
    return new AutoValue_ConversationRequest.Builder(this);
  }

  /**
   * Mutable holder for the four fields, where every setter accepts null and returns this for
   * chaining. Package-private getters read back conversationId, itemType and itemId before build;
   * partnerId has no getter.
   */
  static final class Builder extends ConversationRequest.Builder {
    private String conversationId;
    private String partnerId;
    private String itemType;
    private String itemId;
    Builder() {
    }
    /**
     * Seeds from the source's accessors, so it works for any ConversationRequest, not only this
     * class.
     */
    private Builder(ConversationRequest source) {
      this.conversationId = source.conversationId();
      this.partnerId = source.partnerId();
      this.itemType = source.itemType();
      this.itemId = source.itemId();
    }
    @Override
    public ConversationRequest.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Nullable
    @Override
    String conversationId() {
      return conversationId;
    }
    @Override
    public ConversationRequest.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public ConversationRequest.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Nullable
    @Override
    String itemType() {
      return itemType;
    }
    @Override
    public ConversationRequest.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Nullable
    @Override
    String itemId() {
      return itemId;
    }
    /**
     * Each call creates a new request. The builder can therefore be changed and built again
     * without altering requests built earlier.
     */
    @Override
    public ConversationRequest build() {
      return new AutoValue_ConversationRequest(
          conversationId,
          partnerId,
          itemType,
          itemId);
    }
  }

}
