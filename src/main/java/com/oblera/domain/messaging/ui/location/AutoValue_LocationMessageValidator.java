/*
 * Wraps the single LatLngUtil that LocationMessageValidator depends on, rejecting null at
 * construction and basing toString, equals and hashCode on that one field.
 */
package com.oblera.domain.messaging.ui.location;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.actions.LatLngUtil;

final class AutoValue_LocationMessageValidator extends LocationMessageValidator {

  private final LatLngUtil latLngUtil;

  AutoValue_LocationMessageValidator(
      LatLngUtil latLngUtil) {
    if (latLngUtil == null) {
      throw new NullPointerException("Null latLngUtil");
    }
    this.latLngUtil = latLngUtil;
  }

  @NonNull
  @Override
  LatLngUtil getLatLngUtil() {
    return latLngUtil;
  }

  @Override
  public String toString() {
    return "LocationMessageValidator{"
         + "latLngUtil=" + latLngUtil
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any LocationMessageValidator through its getter, not only this class.
    if (o instanceof LocationMessageValidator) {
      LocationMessageValidator that = (LocationMessageValidator) o;
      return (this.latLngUtil.equals(that.getLatLngUtil()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the result is simply 1000003 XOR the hash of latLngUtil.
    int h = 1;
    h *= 1000003;
    h ^= latLngUtil.hashCode();
    return h;
  }

}
