/*
 * Response holder whose nested data object carries a single location string; both values are only
 * read here, never set.
 */
package com.oblera.android.rocket.rest.location;

public class RegionFromLatLon {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        String locationForLatLon;

        public String getLocationForLatLon() {
            return locationForLatLon;
        }
    }
}
