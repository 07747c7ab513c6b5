/*
 * Holds a map pin location with coordinates, address, subdivision and postcode; it can be
 * parcelled through PinLocation$$Parcelable and serialized as Serializable. Coordinates use -181.0
 * as the unset marker, and getLat and getLon also turn a stored 0 into that marker, so isEmpty and
 * isInvalid treat 0 as unset. getLatObject and getLonObject turn the marker into null.
 */
package com.oblera.android.rocket.rest.model.ads;

import android.text.TextUtils;

import com.oblera.android.rocket.Constants;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class PinLocation implements Serializable {

    // -181.0 marks a coordinate that is not set
    protected double lat = -181.0;
    protected double lon = -181.0;
    protected String address;
    protected String subdivisionId;
    protected String postcode;

    public String getSubdivisionId() {
        return subdivisionId;
    }

    public double getLat() {
        // A value of exactly 0 is rewritten to -181.0 in the field itself, so after this call
        // getLatObject returns null for it too.
        if (lat == 0) {
            lat = -181.0;
        }

        return lat;
    }

    public double getLon() {
        if (lon == 0) {
            lon = -181.0;
        }
        return lon;
    }

    public Double getLatObject() {
        // Compares the raw field, so a 0 that getLat has not yet normalized comes back as 0.0, not
        // null.
        if (lat == -181.0) {
            return null;
        }
        return lat;
    }

    public Double getLonObject() {
        if (lon == -181.0) {
            return null;
        }
        return lon;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getAddress() {
        return address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "PinLocation{" +
                "address='" + address + '\'' +
                ", subdivisionId='" + subdivisionId + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", postcode='" + postcode + '\'' +
                '}';
    }

    public boolean isEmpty() {
        // Empty requires both coordinates to be unset (0 counts as unset through the getters) and
        // both address and subdivisionId to be null or empty; postcode plays no part.
        return getLat() == -181.0 &&
                getLon() == -181.0 &&
                TextUtils.isEmpty(address) &&
                TextUtils.isEmpty(subdivisionId);
    }

    public boolean isInvalid() {
        // Unlike isEmpty, one unset coordinate is enough: lat 52.0 with lon 0 is invalid.
        return getLat() == -181.0 ||
                getLon() == -181.0;
    }

    public static PinLocation getPinWithDefaultLocation() {
        // subdivisionId and postcode stay null on the default pin.
        PinLocation location = new PinLocation();
        location.setLat(Constants.MAP_PIN_LATITUDE_DEFAULT);
        location.setLon(Constants.MAP_PIN_LONGITUDE_DEFAULT);
        location.setAddress(Constants.MAP_PIN_ADDRESS_DEFAULT);
        return location;
    }

}
