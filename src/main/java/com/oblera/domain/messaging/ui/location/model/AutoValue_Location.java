/*
 * Concrete Parcelable form of Location: CREATOR rebuilds an instance from a Parcel and
 * writeToParcel flattens one, while the parent class holds the three values.
 */
package com.oblera.domain.messaging.ui.location.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

final class AutoValue_Location extends $AutoValue_Location {
  public static final Parcelable.Creator<AutoValue_Location> CREATOR = new Parcelable.Creator<AutoValue_Location>() {
    @Override
    public AutoValue_Location createFromParcel(Parcel in) {
      // Reads address, then name, then the LatLng, the same order writeToParcel writes them;
      // swapping the order on either side would swap name and address on restore.
      return new AutoValue_Location(
        in.readString(), 
        in.readString(), 
        (LatLng) in.readParcelable(LatLng.class.getClassLoader()));
    }

    @Override
    public AutoValue_Location[] newArray(int size) {
      return new AutoValue_Location[size];
    }
  };

  AutoValue_Location(
      String address,
      String name,
      LatLng latLng) {
    super(address, name, latLng);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getAddress());
    dest.writeString(getName());
    dest.writeParcelable(getLatLng(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
