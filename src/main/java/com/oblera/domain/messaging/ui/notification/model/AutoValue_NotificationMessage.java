package com.oblera.domain.messaging.ui.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_NotificationMessage extends $AutoValue_NotificationMessage {
  public static final Parcelable.Creator<AutoValue_NotificationMessage> CREATOR = new Parcelable.Creator<AutoValue_NotificationMessage>() {
    @Override
    public AutoValue_NotificationMessage createFromParcel(Parcel in) {
      return new AutoValue_NotificationMessage(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 1,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt(),
          in.readInt());
    }

    @Override
    public AutoValue_NotificationMessage[] newArray(int size) {
      return new AutoValue_NotificationMessage[size];
    }
  };

  AutoValue_NotificationMessage(
      String message,
      String fromUserName,
      String toUserId,
      String conversationId,
      String messageId,
      String adSubject,
      boolean hasAttachments,
      String notificationId,
      int numberOfAttachments,
      int direction) {
    super(message, fromUserName, toUserId, conversationId, messageId, adSubject, hasAttachments, notificationId, numberOfAttachments, direction);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getMessage() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getMessage());
    }
    if (getFromUserName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getFromUserName());
    }
    if (getToUserId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getToUserId());
    }
    if (getConversationId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getConversationId());
    }
    if (getMessageId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getMessageId());
    }
    if (getAdSubject() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getAdSubject());
    }
    dest.writeInt(getHasAttachments() ? 1 : 0);
    if (getNotificationId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getNotificationId());
    }
    dest.writeInt(getNumberOfAttachments());
    dest.writeInt(getDirection());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
