/*
 * Immutable, parcelable place with a name, an address and coordinates. Instances are made through
 * the builder, either directly or via create, which sets all three values.
 */
package com.oblera.domain.messaging.ui.location.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Location implements Parcelable {

    @NonNull
    public abstract String getName();

    @NonNull
    public abstract String getAddress();

    @NonNull
    public abstract LatLng getLatLng();

    public static Location create(@NonNull String name, @NonNull String address, @NonNull LatLng latLng) {
        // The setters are named, so the name, address, latLng argument order here need not match
        // the address, name, latLng order the parcel form uses.
        return builder()
                .setName(name)
                .setAddress(address)
                .setLatLng(latLng)
                .build();
    }

    public static Builder builder() {
        return new $AutoValue_Location.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setName(String value);

        public abstract Builder setAddress(String value);

        public abstract Builder setLatLng(LatLng value);

        public abstract Location build();

    }

}
