package com.oblera.domain.messaging.ui.notification.model;

import android.support.annotation.Nullable;

abstract class $AutoValue_NotificationMessage extends NotificationMessage {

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
  private final boolean hasAttachments;
  @Nullable
  private final String notificationId;
  private final int numberOfAttachments;
  private final int direction;

  $AutoValue_NotificationMessage(
      @Nullable String message,
      @Nullable String fromUserName,
      @Nullable String toUserId,
      @Nullable String conversationId,
      @Nullable String messageId,
      @Nullable String adSubject,
      boolean hasAttachments,
      @Nullable String notificationId,
      int numberOfAttachments,
      int direction) {
    this.message = message;
    this.fromUserName = fromUserName;
    this.toUserId = toUserId;
    this.conversationId = conversationId;
    this.messageId = messageId;
    this.adSubject = adSubject;
    this.hasAttachments = hasAttachments;
    this.notificationId = notificationId;
    this.numberOfAttachments = numberOfAttachments;
    this.direction = direction;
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

  @Override
  boolean getHasAttachments() {
    return hasAttachments;
  }

  @Nullable
  @Override
  public String getNotificationId() {
    return notificationId;
  }

  @Override
  public int getNumberOfAttachments() {
    return numberOfAttachments;
  }

  @Override
  public int getDirection() {
    return direction;
  }

  @Override
  public String toString() {
    return "NotificationMessage{"
        + "message=" + message + ", "
        + "fromUserName=" + fromUserName + ", "
        + "toUserId=" + toUserId + ", "
        + "conversationId=" + conversationId + ", "
        + "messageId=" + messageId + ", "
        + "adSubject=" + adSubject + ", "
        + "hasAttachments=" + hasAttachments + ", "
        + "notificationId=" + notificationId + ", "
        + "numberOfAttachments=" + numberOfAttachments + ", "
        + "direction=" + direction
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationMessage) {
      NotificationMessage that = (NotificationMessage) o;
      return ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && ((this.fromUserName == null) ? (that.getFromUserName() == null) : this.fromUserName.equals(that.getFromUserName()))
           && ((this.toUserId == null) ? (that.getToUserId() == null) : this.toUserId.equals(that.getToUserId()))
           && ((this.conversationId == null) ? (that.getConversationId() == null) : this.conversationId.equals(that.getConversationId()))
           && ((this.messageId == null) ? (that.getMessageId() == null) : this.messageId.equals(that.getMessageId()))
           && ((this.adSubject == null) ? (that.getAdSubject() == null) : this.adSubject.equals(that.getAdSubject()))
           && (this.hasAttachments == that.getHasAttachments())
           && ((this.notificationId == null) ? (that.getNotificationId() == null) : this.notificationId.equals(that.getNotificationId()))
           && (this.numberOfAttachments == that.getNumberOfAttachments())
           && (this.direction == that.getDirection());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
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
    h ^= this.hasAttachments ? 1231 : 1237;
    h *= 1000003;
    h ^= (notificationId == null) ? 0 : this.notificationId.hashCode();
    h *= 1000003;
    h ^= this.numberOfAttachments;
    h *= 1000003;
    h ^= this.direction;
    return h;
  }

  @Override
  public NotificationMessage.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends NotificationMessage.Builder {
    private String message;
    private String fromUserName;
    private String toUserId;
    private String conversationId;
    private String messageId;
    private String adSubject;
    private Boolean hasAttachments;
    private String notificationId;
    private Integer numberOfAttachments;
    private Integer direction;
    Builder() {
    }
    private Builder(NotificationMessage source) {
      this.message = source.getMessage();
      this.fromUserName = source.getFromUserName();
      this.toUserId = source.getToUserId();
      this.conversationId = source.getConversationId();
      this.messageId = source.getMessageId();
      this.adSubject = source.getAdSubject();
      this.hasAttachments = source.getHasAttachments();
      this.notificationId = source.getNotificationId();
      this.numberOfAttachments = source.getNumberOfAttachments();
      this.direction = source.getDirection();
    }
    @Override
    public NotificationMessage.Builder setMessage(String message) {
      this.message = message;
      return this;
    }
    @Override
    public NotificationMessage.Builder setFromUserName(String fromUserName) {
      this.fromUserName = fromUserName;
      return this;
    }
    @Override
    public NotificationMessage.Builder setToUserId(String toUserId) {
      this.toUserId = toUserId;
      return this;
    }
    @Override
    public NotificationMessage.Builder setConversationId(String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public NotificationMessage.Builder setMessageId(String messageId) {
      this.messageId = messageId;
      return this;
    }
    @Override
    public NotificationMessage.Builder setAdSubject(String adSubject) {
      this.adSubject = adSubject;
      return this;
    }
    @Override
    public NotificationMessage.Builder setHasAttachments(boolean hasAttachments) {
      this.hasAttachments = hasAttachments;
      return this;
    }
    @Override
    public NotificationMessage.Builder setNotificationId(String notificationId) {
      this.notificationId = notificationId;
      return this;
    }
    @Override
    public NotificationMessage.Builder setNumberOfAttachments(int numberOfAttachments) {
      this.numberOfAttachments = numberOfAttachments;
      return this;
    }
    @Override
    public NotificationMessage.Builder setDirection(int direction) {
      this.direction = direction;
      return this;
    }
    @Override
    public NotificationMessage build() {
      String missing = "";
      if (this.hasAttachments == null) {
        missing += " hasAttachments";
      }
      if (this.numberOfAttachments == null) {
        missing += " numberOfAttachments";
      }
      if (this.direction == null) {
        missing += " direction";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NotificationMessage(
          this.message,
          this.fromUserName,
          this.toUserId,
          this.conversationId,
          this.messageId,
          this.adSubject,
          this.hasAttachments,
          this.notificationId,
          this.numberOfAttachments,
          this.direction);
    }
  }

}
