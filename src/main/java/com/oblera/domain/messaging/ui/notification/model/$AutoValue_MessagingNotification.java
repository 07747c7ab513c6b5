/*
 * Abstract immutable MessagingNotification whose text properties may each be null, paired with a
 * required boolean and int that describe attachments. Values arrive either directly through the
 * constructor or through the nested Builder. Its build refuses to proceed until both attachment
 * values have been set, then constructs AutoValue_MessagingNotification with the collected fields.
 * equals and hashCode treat null strings as a value of their own, so two notifications missing the
 * same fields still match.
 */
package com.oblera.domain.messaging.ui.notification.model;

import android.support.annotation.Nullable;

abstract class $AutoValue_MessagingNotification extends MessagingNotification {

  @Nullable
  private final String message;
  @Nullable
  private final String fromUserName;
  @Nullable
  private final String toUserId;
  @Nullable
  private final String conversationId;
  @Nullable
  private final String messageId;
  @Nullable
  private final String adSubject;
  /**
   * Nothing here ties hasAttachments to numberOfAttachments; each is set on its own. Being
   * primitives, both always hold a value.
   */
  private final boolean hasAttachments;
  private final int numberOfAttachments;
  @Nullable
  private final String notificationId;

  $AutoValue_MessagingNotification(
      @Nullable String message,
      @Nullable String fromUserName,
      @Nullable String toUserId,
      @Nullable String conversationId,
      @Nullable String messageId,
      @Nullable String adSubject,
      boolean hasAttachments,
      int numberOfAttachments,
      @Nullable String notificationId) {
    // No argument is validated, so nulls are stored as given.
    this.message = message;
    this.fromUserName = fromUserName;
    this.toUserId = toUserId;
    this.conversationId = conversationId;
    this.messageId = messageId;
    this.adSubject = adSubject;
    this.hasAttachments = hasAttachments;
    this.numberOfAttachments = numberOfAttachments;
    this.notificationId = notificationId;
  }

  @Nullable
  @Override
  public String getMessage() {
    return message;
  }

  @Nullable
  @Override
  public String getFromUserName() {
    return fromUserName;
  }

  @Nullable
  @Override
  public String getToUserId() {
    return toUserId;
  }

  @Nullable
  @Override
  public String getConversationId() {
    return conversationId;
  }

  @Nullable
  @Override
  public String getMessageId() {
    return messageId;
  }

  @Nullable
  @Override
  public String getAdSubject() {
    return adSubject;
  }

  /**
   * This getter is package-private while the others are public, so only code in this package reads
   * hasAttachments directly.
   */
  @Override
  boolean getHasAttachments() {
    return hasAttachments;
  }

  @Override
  public int getNumberOfAttachments() {
    return numberOfAttachments;
  }

  @Nullable
  @Override
  public String getNotificationId() {
    return notificationId;
  }

  @Override
  public String toString() {
    return "MessagingNotification{"
        + "message=" + message + ", "
        + "fromUserName=" + fromUserName + ", "
        + "toUserId=" + toUserId + ", "
        + "conversationId=" + conversationId + ", "
        + "messageId=" + messageId + ", "
        + "adSubject=" + adSubject + ", "
        + "hasAttachments=" + hasAttachments + ", "
        + "numberOfAttachments=" + numberOfAttachments + ", "
        + "notificationId=" + notificationId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessagingNotification) {
      MessagingNotification that = (MessagingNotification) o;
      // Each string is compared null-safely: null equals only null, otherwise String.equals is
      // used, and the primitives use ==. Example: two notifications with a null adSubject and
      // equal other values are equal.
      return ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && ((this.fromUserName == null) ? (that.getFromUserName() == null) : this.fromUserName.equals(that.getFromUserName()))
           && ((this.toUserId == null) ? (that.getToUserId() == null) : this.toUserId.equals(that.getToUserId()))
           && ((this.conversationId == null) ? (that.getConversationId() == null) : this.conversationId.equals(that.getConversationId()))
           && ((this.messageId == null) ? (that.getMessageId() == null) : this.messageId.equals(that.getMessageId()))
           && ((this.adSubject == null) ? (that.getAdSubject() == null) : this.adSubject.equals(that.getAdSubject()))
           && (this.hasAttachments == that.getHasAttachments())
           && (this.numberOfAttachments == that.getNumberOfAttachments())
           && ((this.notificationId == null) ? (that.getNotificationId() == null) : this.notificationId.equals(that.getNotificationId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null string contributes 0 to the hash, which matches equals treating two nulls as equal.
    h ^= (message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    h ^= (fromUserName == null) ? 0 : this.fromUserName.hashCode();
    h *= 1000003;
    h ^= (toUserId == null) ? 0 : this.toUserId.hashCode();
    h *= 1000003;
    h ^= (conversationId == null) ? 0 : this.conversationId.hashCode();
    h *= 1000003;
    h ^= (messageId == null) ? 0 : this.messageId.hashCode();
    h *= 1000003;
    h ^= (adSubject == null) ? 0 : this.adSubject.hashCode();
    h *= 1000003;
    // The boolean hashes to 1231 for true and 1237 for false, the same constants Boolean.hashCode
    // uses.
    h ^= this.hasAttachments ? 1231 : 1237;
    h *= 1000003;
    // The int count is XORed in directly as its own hash.
    h ^= this.numberOfAttachments;
    h *= 1000003;
    h ^= (notificationId == null) ? 0 : this.notificationId.hashCode();
    return h;
  }

  /**
   * Setters overwrite any earlier value and return the same builder, so calls can chain in any
   * order.
   */
  static final class Builder extends MessagingNotification.Builder {
    private String message;
    private String fromUserName;
    private String toUserId;
    private String conversationId;
    private String messageId;
    private String adSubject;
    /**
     * Boxed Boolean and Integer let the builder tell "never set" (null) apart from false or 0, and
     * build relies on that.
     */
    private Boolean hasAttachments;
    private Integer numberOfAttachments;
    private String notificationId;
    Builder() {
    }
    @Override
    public MessagingNotification.Builder setMessage(String message) {
      this.message = message;
      return this;
    }
    @Override
    public MessagingNotification.Builder setFromUserName(String fromUserName) {
      this.fromUserName = fromUserName;
      return this;
    }
    @Override
    public MessagingNotification.Builder setToUserId(String toUserId) {
      this.toUserId = toUserId;
      return this;
    }
    @Override
    public MessagingNotification.Builder setConversationId(String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public MessagingNotification.Builder setMessageId(String messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public MessagingNotification.Builder setAdSubject(String adSubject) {
      this.adSubject = adSubject;
      return this;
    }
    @Override
    public MessagingNotification.Builder setHasAttachments(boolean hasAttachments) {
      this.hasAttachments = hasAttachments;
      return this;
    }
    @Override
    public MessagingNotification.Builder setNumberOfAttachments(int numberOfAttachments) {
      this.numberOfAttachments = numberOfAttachments;
      return this;
    }
    @Override
    public MessagingNotification.Builder setNotificationId(String notificationId) {
      this.notificationId = notificationId;
      return this;
    }
    @Override
    public MessagingNotification build() {
      // Only the two attachment values are required. Example: a builder given just setMessage
      // fails with "Missing required properties: hasAttachments numberOfAttachments". With both
      // set, every string may stay null.
      String missing = "";
      if (this.hasAttachments == null) {
        missing += " hasAttachments";
      }
      if (this.numberOfAttachments == null) {
        missing += " numberOfAttachments";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed values unbox here, and the check above guarantees neither is null, so unboxing
      // cannot throw NullPointerException.
      return new AutoValue_MessagingNotification(
          this.message,
          this.fromUserName,
          this.toUserId,
          this.conversationId,
          this.messageId,
          this.adSubject,
          this.hasAttachments,
          this.numberOfAttachments,
          this.notificationId);
    }
  }

}
