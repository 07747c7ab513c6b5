/*
 * Holds identify data as ten public string fields that callers set directly, and carries them
 * across Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them. Equality and hashing use nine of the fields and leave out
 * environmentId.
 */
package com.oblera.spt.tracking.sdk.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class IdentifyData implements Parcelable {

    /**
     * Every field is a nullable String with no validation. Parcel's writeString and readString
     * carry nulls through unchanged.
     */
    public String cisCookieSet;
    public String environmentId;
    public String anSyncUrl;
    public String anId;
    public String jwe;
    public String userId;
    public String doTracking;
    public String doAnSync;
    public String deviceId;
    public String adId;

    /**
     * Leaves every field null; PersistenceIdentityProvider.get fills in the ones it knows after
     * construction.
     */
    public IdentifyData() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IdentifyData that = (IdentifyData) o;
        // Compares every field except environmentId, so two instances that differ only in
        // environmentId are equal.
        return !(!Objects.equals(cisCookieSet, that.cisCookieSet) || !Objects.equals(anSyncUrl, that.anSyncUrl) || !Objects.equals(anId, that.anId) || !Objects.equals(jwe, that.jwe) || !Objects.equals(userId, that.userId) || !Objects.equals(doTracking, that.doTracking) || !Objects.equals(doAnSync, that.doAnSync) || !Objects.equals(deviceId, that.deviceId) || !Objects.equals(adId, that.adId));
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal instances always have equal
        // hashes.
        return Objects.hash(cisCookieSet, anSyncUrl, anId, jwe, userId, doTracking, doAnSync, deviceId, adId);
    }

    @Override
    public String toString() {
        // Prints all ten fields, environmentId included, and shows null values as 'null' inside
        // quotes.
        return "IdentifyData{" +
                "cisCookieSet='" + cisCookieSet + '\'' +
                ", environmentId='" + environmentId + '\'' +
                ", anSyncUrl='" + anSyncUrl + '\'' +
                ", anId='" + anId + '\'' +
                ", jwe='" + jwe + '\'' +
                ", userId='" + userId + '\'' +
                ", doTracking='" + doTracking + '\'' +
                ", doAnSync='" + doAnSync + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", adId='" + adId + '\'' +
                '}';
    }

    // Parcelable support
    protected IdentifyData(Parcel in) {
        // Reads in the same order that writeToParcel writes. Adding, removing or reordering a
        // field on one side only shifts every later value into the wrong field.
        cisCookieSet = in.readString();
        environmentId = in.readString();
        anSyncUrl = in.readString();
        anId = in.readString();
        jwe = in.readString();
        userId = in.readString();
        doTracking = in.readString();
        doAnSync = in.readString();
        deviceId = in.readString();
        adId = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel. newArray lets Parcel
     * allocate typed arrays when reading lists of them.
     */
    public static final Creator<IdentifyData> CREATOR = new Creator<IdentifyData>() {
        @Override
        public IdentifyData createFromParcel(Parcel in) {
            return new IdentifyData(in);
        }

        @Override
        public IdentifyData[] newArray(int size) {
            return new IdentifyData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format that the Parcel constructor reads back.
        dest.writeString(cisCookieSet);
        dest.writeString(environmentId);
        dest.writeString(anSyncUrl);
        dest.writeString(anId);
        dest.writeString(jwe);
        dest.writeString(userId);
        dest.writeString(doTracking);
        dest.writeString(doAnSync);
        dest.writeString(deviceId);
        dest.writeString(adId);
    }
}
