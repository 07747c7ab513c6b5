/*
 * Coordinates held as strings; the primitive timestamp is written as 0 when it is unset.
 */
package com.oblera.shared.events.schema.objects;

public class GeoCoordinates extends Location {
    public String latitude;
    public String longitude;
    public String accuracy;
    public long timestamp;
}
