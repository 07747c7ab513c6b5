/*
 * Holds a latitude, longitude and label taken from a remote-config value that Gson has already
 * parsed into a generic map.
 */
package com.oblera.android.rocket.houston;

import android.support.annotation.NonNull;

import com.google.gson.internal.LinkedTreeMap;

public class LocationConfig {
    private double lat;
    private double lon;
    private String label;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Any input other than a LinkedTreeMap yields 0.0, 0.0 and a null label. A missing lat or lon
     * throws NullPointerException on unboxing, and a wrongly typed entry throws
     * ClassCastException.
     */
    @SuppressWarnings("unused")
    @NonNull
    static LocationConfig fromJson(@NonNull final Object object) {
        LocationConfig locationConfig = new LocationConfig();
        if (object instanceof LinkedTreeMap) {
            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) object;
            locationConfig.lat = (Double) linkedTreeMap.get("lat");
            locationConfig.lon = (Double) linkedTreeMap.get("lon");
            locationConfig.label = (String) linkedTreeMap.get("label");
        }

        return locationConfig;
    }
}
