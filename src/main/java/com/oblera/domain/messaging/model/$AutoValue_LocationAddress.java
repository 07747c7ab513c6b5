/*
 * Immutable pair of a full address and a short address, both required. The constructor rejects
 * either null with a NullPointerException that names the field. That lets equals and hashCode use
 * the fields without null tests.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;

abstract class $AutoValue_LocationAddress extends LocationAddress {
  private final String formattedAddress;
  private final String shortAddress;
  $AutoValue_LocationAddress(
      String formattedAddress,
      String shortAddress) {
    // formattedAddress is checked first, so when both are null the message names only that field.
    if (formattedAddress == null) {
      throw new NullPointerException("Null formattedAddress");
    }
    this.formattedAddress = formattedAddress;
    if (shortAddress == null) {
      throw new NullPointerException("Null shortAddress");
    }
    this.shortAddress = shortAddress;
  }

  @NonNull
  @Override
  public String getFormattedAddress() {
    return formattedAddress;
  }

  @NonNull
  @Override
  public String getShortAddress() {
    return shortAddress;
  }

  @Override
  public String toString() {
    return "LocationAddress{"
        + "formattedAddress=" + formattedAddress + ", "
        + "shortAddress=" + shortAddress
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocationAddress) {
      LocationAddress that = (LocationAddress) o;
      return (this.formattedAddress.equals(that.getFormattedAddress()))
           && (this.shortAddress.equals(that.getShortAddress()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With formattedAddress "a" (hash 97), h is 1000003 ^ 97 = 999970 before the second multiply,
    // after which the int wraps.
    int h = 1;
    h *= 1000003;
    h ^= formattedAddress.hashCode();
    h *= 1000003;
    h ^= shortAddress.hashCode();
    return h;
  }

}
