/*
 * Parcelable form of a conversation item holding a type and an id. writeToParcel writes the type
 * and then the id, and CREATOR reads two strings in that same order. Swapping either order would
 * exchange the two values on restore.
 */
package com.oblera.domain.messaging.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ConversationItem extends $AutoValue_ConversationItem {
  public static final Parcelable.Creator<AutoValue_ConversationItem> CREATOR = new Parcelable.Creator<AutoValue_ConversationItem>() {
    @Override
    public AutoValue_ConversationItem createFromParcel(Parcel in) {
      return new AutoValue_ConversationItem(
        in.readString(),
        in.readString());
    }

    @Override
    public AutoValue_ConversationItem[] newArray(int size) {
      return new AutoValue_ConversationItem[size];
    }
  };

  AutoValue_ConversationItem(
      String type,
      String id) {
    super(type, id);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type());
    dest.writeString(id());
  }
}
