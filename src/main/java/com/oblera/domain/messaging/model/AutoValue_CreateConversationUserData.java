/*
 * Writes the six user fields to a Parcel and restores them in a fixed order: name, email, email
 * flag, profile URL, locale, timezone. Reading in any other order would put values into the wrong
 * fields.
 */
package com.oblera.domain.messaging.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_CreateConversationUserData extends $AutoValue_CreateConversationUserData {
  public static final Parcelable.Creator<AutoValue_CreateConversationUserData> CREATOR = new Parcelable.Creator<AutoValue_CreateConversationUserData>() {
    @Override
    public AutoValue_CreateConversationUserData createFromParcel(Parcel in) {
      return new AutoValue_CreateConversationUserData(
        in.readString(),
        in.readString(),
        (Boolean) in.readValue(Boolean.class.getClassLoader()),
        in.readString(),
        in.readString(),
        in.readString());
    }

    @Override
    public AutoValue_CreateConversationUserData[] newArray(int size) {
      return new AutoValue_CreateConversationUserData[size];
    }
  };

  AutoValue_CreateConversationUserData(
      String name,
      String email,
      Boolean receiveEmail,
      String profileUrl,
      String locale,
      String timezone) {
    super(name, email, receiveEmail, profileUrl, locale, timezone);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getName());
    dest.writeString(getEmail());
    // writeValue is used because the flag is a nullable Boolean, and a primitive write would lose
    // the null case.
    dest.writeValue(getReceiveEmail());
    dest.writeString(getProfileUrl());
    dest.writeString(getLocale());
    dest.writeString(getTimezone());
  }
}
