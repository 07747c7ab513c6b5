/*
 * Parcelable form of the data used to start a conversation: item type and id, partner id, subject,
 * and two nested user records for the partner and the user. writeToParcel and CREATOR must keep
 * one field order, four strings followed by partner and then user, because the Parcel carries no
 * field names.
 */
package com.oblera.domain.messaging.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_CreateConversationData extends $AutoValue_CreateConversationData {
  public static final Parcelable.Creator<AutoValue_CreateConversationData> CREATOR = new Parcelable.Creator<AutoValue_CreateConversationData>() {
    @Override
    public AutoValue_CreateConversationData createFromParcel(Parcel in) {
      return new AutoValue_CreateConversationData(
        in.readString(),
        in.readString(),
        in.readString(),
        in.readString(),
        (CreateConversationUserData) in.readParcelable(CreateConversationUserData.class.getClassLoader()),
        (CreateConversationUserData) in.readParcelable(CreateConversationUserData.class.getClassLoader()));
    }

    @Override
    public AutoValue_CreateConversationData[] newArray(int size) {
      return new AutoValue_CreateConversationData[size];
    }
  };

  AutoValue_CreateConversationData(
      String itemType,
      String itemId,
      String partnerId,
      String subject,
      CreateConversationUserData partner,
      CreateConversationUserData user) {
    super(itemType, itemId, partnerId, subject, partner, user);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(itemType());
    dest.writeString(itemId());
    dest.writeString(partnerId());
    dest.writeString(subject());
    dest.writeParcelable(partner(), flags);
    dest.writeParcelable(user(), flags);
  }

  @Override
  public int describeContents() {
    // Zero, meaning no file descriptors are written.
    return 0;
  }
}
