// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps 17, the only one served, needs
// AndroidX fragments): the map's control switches, kept only.
package com.google.android.gms.maps;

public final class UiSettings {
  private boolean zoomControlsEnabled;
  private boolean zoomGesturesEnabled = true;
  private boolean scrollGesturesEnabled = true;
  private boolean mapToolbarEnabled = true;
  private boolean myLocationButtonEnabled = true;

  UiSettings() {
  }

  public void setZoomControlsEnabled(boolean enabled) {
    zoomControlsEnabled = enabled;
  }

  public void setZoomGesturesEnabled(boolean enabled) {
    zoomGesturesEnabled = enabled;
  }

  /**
   * Only zoom and scroll change here; the real call also switches tilt and rotate gestures.
   */
  public void setAllGesturesEnabled(boolean enabled) {
    zoomGesturesEnabled = enabled;
    scrollGesturesEnabled = enabled;
  }

  public void setMapToolbarEnabled(boolean enabled) {
    mapToolbarEnabled = enabled;
  }

  public void setMyLocationButtonEnabled(boolean enabled) {
    myLocationButtonEnabled = enabled;
  }
}
