// Stand-in for com.google.android.gms.maps.model.Polygon (play-services-maps 17, the only one served, needs
// AndroidX fragments): a polygon kept by the stand-in map, drawn nowhere.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
  private final List<Polygon> owner;
  private final List<LatLng> points;

  public Polygon(List<Polygon> owner, PolygonOptions options) {
    this.owner = owner;
    this.points = new ArrayList<>(options.points);
  }

  public void remove() {
    owner.remove(this);
  }
}
