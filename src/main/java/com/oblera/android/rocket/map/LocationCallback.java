/*
 * Contract for something that takes a map location, as raw coordinates or as a LatLng, and reports
 * the chosen pin.
 */
package com.oblera.android.rocket.map;

import com.google.android.gms.maps.model.LatLng;
import com.oblera.android.rocket.rest.model.ads.PinLocation;

public interface LocationCallback {
    void setLocation(double lat, double lon);

    void setLocation(LatLng latLng);

    PinLocation getSelectedLocation();
}
