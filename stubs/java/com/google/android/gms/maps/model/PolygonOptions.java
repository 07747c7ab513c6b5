// Stand-in for com.google.android.gms.maps.model.PolygonOptions (play-services-maps 17, the only one served,
// needs AndroidX fragments).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
  final List<LatLng> points = new ArrayList<>();
  float strokeWidth = 10;
  int strokeColor = 0xff000000;
  int fillColor;

  public PolygonOptions add(LatLng point) {
    points.add(point);
    return this;
  }

  public PolygonOptions strokeWidth(float width) {
    this.strokeWidth = width;
    return this;
  }

  public PolygonOptions strokeColor(int color) {
    this.strokeColor = color;
    return this;
  }

  public PolygonOptions fillColor(int color) {
    this.fillColor = color;
    return this;
  }
}
