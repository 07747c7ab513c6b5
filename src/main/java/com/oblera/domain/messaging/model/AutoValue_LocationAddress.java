/*
 * Writes the full address and then the short address to a Parcel, and CREATOR reads them back in
 * that same order. Restoring goes through the parent constructor, so a null read for either field
 * throws a NullPointerException.
 */
package com.oblera.domain.messaging.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_LocationAddress extends $AutoValue_LocationAddress {
  public static final Parcelable.Creator<AutoValue_LocationAddress> CREATOR = new Parcelable.Creator<AutoValue_LocationAddress>() {
    @Override
    public AutoValue_LocationAddress createFromParcel(Parcel in) {
      return new AutoValue_LocationAddress(
        in.readString(),
        in.readString());
    }

    @Override
    public AutoValue_LocationAddress[] newArray(int size) {
      return new AutoValue_LocationAddress[size];
    }
  };

  AutoValue_LocationAddress(
      String formattedAddress,
      String shortAddress) {
    super(formattedAddress, shortAddress);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getFormattedAddress());
    dest.writeString(getShortAddress());
  }

  @Override
  public int describeContents() {
    // Zero, meaning no file descriptors are written.
    return 0;
  }
}
