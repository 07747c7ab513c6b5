// Stand-in for com.google.android.gms.maps.model.CircleOptions (play-services-maps 17, the only one served,
// needs AndroidX fragments).
package com.google.android.gms.maps.model;

public final class CircleOptions {
  LatLng center;
  double radius;
  float strokeWidth = 10;
  int strokeColor = 0xff000000;
  int fillColor;

  public CircleOptions center(LatLng center) {
    this.center = center;
    return this;
  }

  public CircleOptions radius(double radius) {
    this.radius = radius;
    return this;
  }

  public CircleOptions strokeWidth(float width) {
    this.strokeWidth = width;
    return this;
  }

  public CircleOptions strokeColor(int color) {
    this.strokeColor = color;
    return this;
  }

  public CircleOptions fillColor(int color) {
    this.fillColor = color;
    return this;
  }
}
