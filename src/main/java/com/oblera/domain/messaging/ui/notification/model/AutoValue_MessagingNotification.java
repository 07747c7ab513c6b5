package com.oblera.domain.messaging.ui.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_MessagingNotification extends $AutoValue_MessagingNotification {
  public static final Parcelable.Creator<AutoValue_MessagingNotification> CREATOR = new Parcelable.Creator<AutoValue_MessagingNotification>() {
    @Override
    public AutoValue_MessagingNotification createFromParcel(Parcel in) {
      return new AutoValue_MessagingNotification(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 1,
          in.readInt(),
          in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_MessagingNotification[] newArray(int size) {
      return new AutoValue_MessagingNotification[size];
    }
  };

  AutoValue_MessagingNotification(
      String message,
      String fromUserName,
      String toUserId,
      String conversationId,
      String messageId,
      String adSubject,
      boolean hasAttachments,
      int numberOfAttachments,
      String notificationId) {
    super(message, fromUserName, toUserId, conversationId, messageId, adSubject, hasAttachments, numberOfAttachments, notificationId);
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
    dest.writeInt(getNumberOfAttachments());
    if (getNotificationId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getNotificationId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
