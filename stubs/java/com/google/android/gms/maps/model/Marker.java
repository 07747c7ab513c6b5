// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps 17, the only one served, needs
// AndroidX fragments): a marker kept by the stand-in map, drawn nowhere.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
  private final List<Marker> owner;
  private final LatLng position;
  private final String title;

  public Marker(List<Marker> owner, MarkerOptions options) {
    this.owner = owner;
    this.position = options.position;
    this.title = options.title;
  }

  public void remove() {
    owner.remove(this);
  }
}
