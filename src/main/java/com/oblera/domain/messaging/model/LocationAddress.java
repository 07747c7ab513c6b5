/*
 * Parcelable AutoValue pair of a full formatted address and a shorter display form. Both are
 * non-null and are built by LocationAddressMapper.
 */
package com.oblera.domain.messaging.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LocationAddress implements Parcelable {
    @NonNull
    public abstract String getFormattedAddress();

    @NonNull
    public abstract String getShortAddress();

    public static LocationAddress create(String formattedAddress, String shortAddress) {
        return new AutoValue_LocationAddress(formattedAddress, shortAddress);
    }
}
