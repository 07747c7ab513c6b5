/*
 * Holds the data needed to start a conversation. itemType, itemId and partnerId are required and
 * never null, while subject, partner and user may be null. The nested Builder rejects null only
 * for the three required setters and checks in build() that those three were set. equals and
 * hashCode treat the nullable fields null-aware. toBuilder() copies every field back into a new
 * Builder so a changed copy can be made without touching the original.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

abstract class $AutoValue_CreateConversationData extends CreateConversationData {
  private final String itemType;
  private final String itemId;
  private final String partnerId;
  private final String subject;
  private final CreateConversationUserData partner;
  private final CreateConversationUserData user;
  /**
   * No checks here: the three required strings were verified by build(), and the other three are
   * allowed to be null.
   */
  $AutoValue_CreateConversationData(
      String itemType,
      String itemId,
      String partnerId,
      @Nullable String subject,
      @Nullable CreateConversationUserData partner,
      @Nullable CreateConversationUserData user) {
    this.itemType = itemType;
    this.itemId = itemId;
    this.partnerId = partnerId;
    this.subject = subject;
    this.partner = partner;
    this.user = user;
  }

  @NonNull
  @Override
  public String itemType() {
    return itemType;
  }

  @NonNull
  @Override
  public String itemId() {
    return itemId;
  }

  @NonNull
  @Override
  public String partnerId() {
    return partnerId;
  }

  @Nullable
  @Override
  public String subject() {
    return subject;
  }

  @Nullable
  @Override
  public CreateConversationUserData partner() {
    return partner;
  }

  @Nullable
  @Override
  public CreateConversationUserData user() {
    return user;
  }

  @Override
  public String toString() {
    return "CreateConversationData{"
        + "itemType=" + itemType + ", "
        + "itemId=" + itemId + ", "
        + "partnerId=" + partnerId + ", "
        + "subject=" + subject + ", "
        + "partner=" + partner + ", "
        + "user=" + user
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CreateConversationData) {
      CreateConversationData that = (CreateConversationData) o;
      // Required fields are compared directly; each nullable one matches only when both sides are
      // null or the values are equal, so a null subject never equals a set one.
      return (this.itemType.equals(that.itemType()))
           && (this.itemId.equals(that.itemId()))
           && (this.partnerId.equals(that.partnerId()))
           && ((this.subject == null) ? (that.subject() == null) : this.subject.equals(that.subject()))
           && ((this.partner == null) ? (that.partner() == null) : this.partner.equals(that.partner()))
           && ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= itemType.hashCode();
    h *= 1000003;
    h ^= itemId.hashCode();
    h *= 1000003;
    h ^= partnerId.hashCode();
    h *= 1000003;
    // A null optional field is folded in as 0, so with every optional field null only the three
    // required hashes affect the result.
    h ^= (subject == null) ? 0 : subject.hashCode();
    h *= 1000003;
    h ^= (partner == null) ? 0 : partner.hashCode();
    h *= 1000003;
    h ^= (user == null) ? 0 : user.hashCode();
    return h;
  }

  /**
   * Returns a builder preloaded with all six current values; changing it and calling build()
   * leaves this instance unchanged.
   */
  @Override
  public CreateConversationData.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends CreateConversationData.Builder {
    private String itemType;
    private String itemId;
    private String partnerId;
    private String subject;
    private CreateConversationUserData partner;
    private CreateConversationUserData user;
    Builder() {
    }
    /**
     * Copies through the accessors without null checks; the required fields are already non-null,
     * and nullable ones may legitimately be copied as null.
     */
    private Builder(CreateConversationData source) {
      this.itemType = source.itemType();
      this.itemId = source.itemId();
      this.partnerId = source.partnerId();
      this.subject = source.subject();
      this.partner = source.partner();
      this.user = source.user();
    }
    @Override
    public CreateConversationData.Builder itemType(String itemType) {
      if (itemType == null) {
        throw new NullPointerException("Null itemType");
      }
      this.itemType = itemType;
      return this;
    }
    @Override
    public CreateConversationData.Builder itemId(String itemId) {
      if (itemId == null) {
        throw new NullPointerException("Null itemId");
      }
      this.itemId = itemId;
      return this;
    }
    @Override
    public CreateConversationData.Builder partnerId(String partnerId) {
      if (partnerId == null) {
        throw new NullPointerException("Null partnerId");
      }
      this.partnerId = partnerId;
      return this;
    }
    /**
     * No null check, unlike the required setters: passing null clears a subject that was set
     * earlier or copied in by toBuilder().
     */
    @Override
    public CreateConversationData.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public CreateConversationData.Builder partner(@Nullable CreateConversationUserData partner) {
      this.partner = partner;
      return this;
    }
    @Override
    public CreateConversationData.Builder user(@Nullable CreateConversationUserData user) {
      this.user = user;
      return this;
    }
    @Override
    public CreateConversationData build() {
      // Only itemType, itemId and partnerId are checked; a builder with just those three set
      // builds an instance with null subject, partner and user.
      String missing = "";
      if (this.itemType == null) {
        missing += " itemType";
      }
      if (this.itemId == null) {
        missing += " itemId";
      }
      if (this.partnerId == null) {
        missing += " partnerId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes all six values in constructor order; the builder keeps them, so another build()
      // gives an equal instance.
      return new AutoValue_CreateConversationData(
          this.itemType,
          this.itemId,
          this.partnerId,
          this.subject,
          this.partner,
          this.user);
    }
  }

}
