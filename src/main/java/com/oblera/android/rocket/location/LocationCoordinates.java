/*
 * Copies the latitude and longitude out of an Android Location when constructed, so later changes
 * to that Location do not show here; a null Location throws a NullPointerException.
 */
package com.oblera.android.rocket.location;

import android.location.Location;

/**
 * The latitude and longitude of a device location.
 */
public class LocationCoordinates {

    private final double latitude;
    private final double longitude;

    public LocationCoordinates(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
