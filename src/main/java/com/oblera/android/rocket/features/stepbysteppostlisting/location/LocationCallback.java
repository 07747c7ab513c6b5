/*
 * Contract through which a location source reports connection success, connection failure and each
 * new location fix.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.location;

import android.location.Location;

public interface LocationCallback {
    void onConnectedToLocationService();
    void onConnectionFailed();
    void onLocationChanged(Location location);
}
