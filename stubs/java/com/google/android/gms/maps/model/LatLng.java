// Stand-in for com.google.android.gms.maps.model.LatLng (play-services-maps 17, the only one served, needs
// AndroidX fragments): a latitude/longitude pair in degrees.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {
  public final double latitude;
  public final double longitude;

  public LatLng(double latitude, double longitude) {
    this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
    this.longitude = -180.0 <= longitude && longitude < 180.0
        ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LatLng)) {
      return false;
    }
    LatLng that = (LatLng) o;
    return Double.doubleToLongBits(latitude) == Double.doubleToLongBits(that.latitude)
        && Double.doubleToLongBits(longitude) == Double.doubleToLongBits(that.longitude);
  }

  @Override public int hashCode() {
    long lat = Double.doubleToLongBits(latitude);
    long lng = Double.doubleToLongBits(longitude);
    return 31 * (int) (lat ^ (lat >>> 32)) + (int) (lng ^ (lng >>> 32));
  }

  @Override public String toString() {
    return "lat/lng: (" + latitude + "," + longitude + ")";
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(latitude);
    dest.writeDouble(longitude);
  }

  public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
    @Override public LatLng createFromParcel(Parcel in) {
      return new LatLng(in.readDouble(), in.readDouble());
    }

    @Override public LatLng[] newArray(int size) {
      return new LatLng[size];
    }
  };
}
