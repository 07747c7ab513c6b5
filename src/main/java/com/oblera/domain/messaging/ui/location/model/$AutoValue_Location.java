/*
 * Abstract immutable Location holding a name, an address and a LatLng, none of which may be null.
 * Its nested Builder collects the three values through setters, reports every missing one at once
 * in build, and then constructs AutoValue_Location. Equality compares all three properties through
 * the getters of any Location, and hashCode mixes them in name, address, latLng order.
 */
package com.oblera.domain.messaging.ui.location.model;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

abstract class $AutoValue_Location extends Location {

  private final String address;
  private final String name;
  private final LatLng latLng;

  $AutoValue_Location(
      String address,
      String name,
      LatLng latLng) {
    // Each argument is checked in turn, and a null throws NullPointerException naming it. Because
    // of this, equals and hashCode can dereference the fields without null checks.
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (latLng == null) {
      throw new NullPointerException("Null latLng");
    }
    this.latLng = latLng;
  }

  @NonNull
  @Override
  public String getName() {
    return name;
  }

  @NonNull
  @Override
  public String getAddress() {
    return address;
  }

  @NonNull
  @Override
  public LatLng getLatLng() {
    return latLng;
  }

  @Override
  public String toString() {
    return "Location{"
        + "name=" + name + ", "
        + "address=" + address + ", "
        + "latLng=" + latLng
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Location) {
      Location that = (Location) o;
      return (this.name.equals(that.getName()))
           && (this.address.equals(that.getAddress()))
           && (this.latLng.equals(that.getLatLng()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.address.hashCode();
    h *= 1000003;
    h ^= this.latLng.hashCode();
    return h;
  }

  static final class Builder extends Location.Builder {
    private String name;
    private String address;
    private LatLng latLng;
    Builder() {
    }
    @Override
    public Location.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public Location.Builder setAddress(String address) {
      this.address = address;
      return this;
    }
    @Override
    public Location.Builder setLatLng(LatLng latLng) {
      this.latLng = latLng;
      return this;
    }
    @Override
    public Location build() {
      // Example: a builder with only the name set fails with "Missing required properties: address
      // latLng", which lists each absent property in field order.
      String missing = "";
      if (this.name == null) {
        missing += " name";
      }
      if (this.address == null) {
        missing += " address";
      }
      if (this.latLng == null) {
        missing += " latLng";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Address is passed before name to match the constructor's parameter order, not the setter
      // order.
      return new AutoValue_Location(
          this.address,
          this.name,
          this.latLng);
    }
  }

}
