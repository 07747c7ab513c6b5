// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps 17, the only one served,
// needs AndroidX fragments). A bounds update centres on the bounds and keeps the zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
  public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
    return new CameraUpdate(current -> cameraPosition);
  }

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(current -> new CameraPosition(latLng, zoom, current.tilt, current.bearing));
  }

  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    return new CameraUpdate(
        current -> new CameraPosition(bounds.getCenter(), current.zoom, current.tilt, current.bearing));
  }
}
