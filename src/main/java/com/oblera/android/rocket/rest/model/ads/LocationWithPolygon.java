/*
 * Holds a named location with a polygon outline read from the "coordinates" JSON field.
 * getPolygonCoordinates converts the stored pairs into LatLng points for the map. With no
 * coordinates, or fewer than two points, it returns null rather than an empty list.
 */
package com.oblera.android.rocket.rest.model.ads;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationWithPolygon implements Serializable {

    /**
     * Rejects lists of 0 or 1 pairs; exactly 2 pairs already count as valid.
     */
    private static final int MIN_NUMBER_OF_POINTS = 2;

    protected String name;
    @SerializedName("coordinates")
    protected List<LatLonPair> polygonCoordinates;

    public String getName() {
        return name;
    }

    public List<LatLng> getPolygonCoordinates() {
        if (polygonCoordinates != null && isPolygonValid()) {
            List<LatLng> coordinates = new ArrayList<>();
            for (LatLonPair latLon : polygonCoordinates) {
                // A pair whose lat or lon was never filled keeps -181.0 and is handed to LatLng
                // unchanged.
                coordinates.add(new LatLng(latLon.lat, latLon.lon));
            }
            return coordinates;
        } else {
            return null;
        }
    }

    private boolean isPolygonValid() {
        return polygonCoordinates.size() >= MIN_NUMBER_OF_POINTS;
    }

    private static class LatLonPair implements Serializable {
        /**
         * -181.0 lies outside both the latitude and longitude ranges, so it stands for a
         * coordinate that was never set.
         */
        protected double lat = -181.0;
        protected double lon = -181.0;
    }

}
