/*
 * Immutable holder for one place suggestion, built only through the static create factory because
 * the constructor is private.
 */
package com.oblera.domain.messaging.ui.location.model;

import android.support.annotation.Nullable;

/**
 * One place suggestion of the location search: the place id, its address and its city.
 */
public final class LocationAutocomplete {

    private final CharSequence placeId;
    private final CharSequence address;
    @Nullable
    private final CharSequence city;

    /**
     * No argument is checked, so the getters return exactly what create received, nulls included.
     * Callers must handle a null city.
     */
    private LocationAutocomplete(CharSequence placeId, CharSequence address, @Nullable CharSequence city) {
        this.placeId = placeId;
        this.address = address;
        this.city = city;
    }

    public static LocationAutocomplete create(CharSequence placeId, CharSequence address, @Nullable CharSequence city) {
        return new LocationAutocomplete(placeId, address, city);
    }

    public CharSequence getPlaceId() {
        return placeId;
    }

    public CharSequence getAddress() {
        return address;
    }

    @Nullable
    public CharSequence getCity() {
        return city;
    }
}
