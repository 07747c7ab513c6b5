// Stand-in for com.google.android.gms.maps.model.Circle (play-services-maps 17, the only one served, needs
// AndroidX fragments): a circle kept by the stand-in map, drawn nowhere.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
  private final List<Circle> owner;
  private LatLng center;
  private double radius;
  private boolean visible = true;

  public Circle(List<Circle> owner, CircleOptions options) {
    this.owner = owner;
    this.center = options.center;
    this.radius = options.radius;
  }

  public void setCenter(LatLng center) {
    this.center = center;
  }

  public void setRadius(double radius) {
    this.radius = radius;
  }

  public double getRadius() {
    return radius;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void remove() {
    owner.remove(this);
  }
}
