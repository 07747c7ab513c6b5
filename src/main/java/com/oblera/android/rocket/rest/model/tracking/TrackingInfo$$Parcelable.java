/*
 * Carries an immutable TrackingInfo through an Android Parcel. write sends an identity key and,
 * the first time an instance appears, its five strings in a fixed order. read takes them back in
 * the same order and passes them to the five-argument constructor, since the fields are final and
 * have no setters. Each call uses its own IdentityCollection, so a repeated reference comes back
 * as the same object.
 */
package com.oblera.android.rocket.rest.model.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrackingInfo$$Parcelable
    implements Parcelable, ParcelWrapper<TrackingInfo>
{

    private TrackingInfo trackingInfo$$0;
    public final static Parcelable.Creator<TrackingInfo$$Parcelable> CREATOR = new Creator<TrackingInfo$$Parcelable>() {


        @Override
        public TrackingInfo$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new TrackingInfo$$Parcelable(TrackingInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TrackingInfo$$Parcelable[] newArray(int size) {
            return new TrackingInfo$$Parcelable[size] ;
        }

    }
    ;

    public TrackingInfo$$Parcelable(TrackingInfo info) {
        this.trackingInfo$$0 = info;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(trackingInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(TrackingInfo info, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap .getKey(info);
        // A key already present means this instance was written earlier in the same call, so only
        // the key goes out and none of the strings.
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            parcel .writeInt(identityMap .put(info));
            parcel .writeString(info .getTransactionId());
            parcel .writeString(info .getListName());
            parcel .writeString(info .getRecommenderId());
            parcel .writeString(info .getExperimentId());
            parcel .writeString(info .getVariantId());
        }
    }

    @Override
    public TrackingInfo getParcel() {
        return trackingInfo$$0;
    }

    public static TrackingInfo read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int key = parcel .readInt();
        if (identityMap .containsKey(key)) {
            if (identityMap .isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TrackingInfo) identityMap .get(key));
        } else {
            // The slot is reserved before the strings are read and is filled only after the
            // constructor has run, which is why looking up a reserved key throws above.
            int reservation = identityMap .reserve();
            // These reads must follow the order of the writeString calls in write exactly;
            // swapping two of them would put one value into another field without any error.
            String transactionId = parcel .readString();
            String listName = parcel .readString();
            String recommenderId = parcel .readString();
            String experimentId = parcel .readString();
            String variantId = parcel .readString();
            TrackingInfo info = new TrackingInfo(transactionId, listName, recommenderId, experimentId, variantId);
            identityMap .put(reservation, info );
            identityMap .put(key, info );
            return info ;
        }
    }

}
