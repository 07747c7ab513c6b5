/*
 * A Location subclass that can be passed through a Parcel, carrying only longitude, latitude,
 * accuracy and time. writeToParcel writes those four values in that order and the Parcel
 * constructor reads them back in the same order, so both must change together. CREATOR is what
 * Android uses to rebuild instances from a Parcel.
 */
package com.oblera.spt.tracking.sdk.models;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class SDKLocation extends Location implements Parcelable {

    public static final Creator<SDKLocation> CREATOR = new Creator<SDKLocation>() {
        @Override
        public SDKLocation createFromParcel(Parcel in) {
            return new SDKLocation(in);
        }

        @Override
        public SDKLocation[] newArray(int size) {
            return new SDKLocation[size];
        }
    };

    /**
     * Constructor to make a mutable copy of a Location.
     * @param l Location to copy to constructed object.
     */
    public SDKLocation(Location l) {
        super(l);
    }

    protected SDKLocation(Parcel in) {
        // Instances rebuilt from a Parcel get this fixed provider name; the original provider and
        // any other Location fields, such as altitude or speed, are not carried over.
        super("SPT Tracking");
        setLongitude(in.readDouble());
        setLatitude(in.readDouble());
        setAccuracy(in.readFloat());
        setTime(in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(getLongitude());
        dest.writeDouble(getLatitude());
        dest.writeFloat(getAccuracy());
        dest.writeLong(getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SDKLocation {" +
                "latitude='" + getLatitude() + "', " +
                "longitude='" + getLongitude() + "', " +
                "accuracy='" + getAccuracy() + "', " +
                "time='" + getTime() + "'" +
                '}';
    }
}
