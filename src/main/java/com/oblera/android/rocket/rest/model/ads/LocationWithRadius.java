package com.oblera.android.rocket.rest.model.ads;

import com.google.gson.JsonObject;

/**
 * A search centre with its radius in kilometres, plus the address shown for it.
 */
public class LocationWithRadius {

    private final double latitude;
    private final double longitude;
    private final double radius;
    private String address;

    public LocationWithRadius(double latitude, double longitude, double radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The location field of the SearchFilter input. The address is not sent.
     */
    public JsonObject toJsonObject() {
        JsonObject location = new JsonObject();
        location.addProperty("lat", latitude);
        location.addProperty("lon", longitude);
        location.addProperty("radius", radius);
        return location;
    }
}
