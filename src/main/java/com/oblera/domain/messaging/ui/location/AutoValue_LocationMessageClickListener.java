/*
 * Holds the four collaborators behind LocationMessageClickListener as final fields, rejecting
 * nulls in the constructor so the getters, toString, equals and hashCode can use them without
 * further checks. Equality and hashing cover exactly these four fields, which keeps the two
 * consistent with each other.
 */
package com.oblera.domain.messaging.ui.location;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.actions.LatLngUtil;
import com.oblera.domain.messaging.ui.utils.UriProviderWrapper;

final class AutoValue_LocationMessageClickListener extends LocationMessageClickListener {

  private final LocationMessageValidator locationMessageValidator;

  private final LatLngUtil latLngUtil;

  private final UriProviderWrapper uri;

  private final LocationMessageClickListener.IntentOpener intentOpener;

  AutoValue_LocationMessageClickListener(
      LocationMessageValidator locationMessageValidator,
      LatLngUtil latLngUtil,
      UriProviderWrapper uri,
      LocationMessageClickListener.IntentOpener intentOpener) {
    // Each parameter is checked before its assignment, and a null throws NullPointerException
    // naming that parameter, so no partly built instance escapes.
    if (locationMessageValidator == null) {
      throw new NullPointerException("Null locationMessageValidator");
    }
    this.locationMessageValidator = locationMessageValidator;
    if (latLngUtil == null) {
      throw new NullPointerException("Null latLngUtil");
    }
    this.latLngUtil = latLngUtil;
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
    if (intentOpener == null) {
      throw new NullPointerException("Null intentOpener");
    }
    this.intentOpener = intentOpener;
  }

  @NonNull
  @Override
  LocationMessageValidator getLocationMessageValidator() {
    return locationMessageValidator;
  }

  @NonNull
  @Override
  LatLngUtil getLatLngUtil() {
    return latLngUtil;
  }

  @NonNull
  @Override
  UriProviderWrapper getUri() {
    return uri;
  }

  @NonNull
  @Override
  LocationMessageClickListener.IntentOpener getIntentOpener() {
    return intentOpener;
  }

  @Override
  public String toString() {
    return "LocationMessageClickListener{"
         + "locationMessageValidator=" + locationMessageValidator + ", "
         + "latLngUtil=" + latLngUtil + ", "
         + "uri=" + uri + ", "
         + "intentOpener=" + intentOpener
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract parent and reads the other side through its getters, so
    // any LocationMessageClickListener with equal collaborators compares equal, not only this
    // class.
    if (o instanceof LocationMessageClickListener) {
      LocationMessageClickListener that = (LocationMessageClickListener) o;
      return (this.locationMessageValidator.equals(that.getLocationMessageValidator()))
           && (this.latLngUtil.equals(that.getLatLngUtil()))
           && (this.uri.equals(that.getUri()))
           && (this.intentOpener.equals(that.getIntentOpener()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field the running value is multiplied by 1000003, with int overflow wrapping, and
    // then XORed with that field's hash; the first step gives 1000003 XOR the validator's hash,
    // and field order changes the result.
    int h = 1;
    h *= 1000003;
    h ^= locationMessageValidator.hashCode();
    h *= 1000003;
    h ^= latLngUtil.hashCode();
    h *= 1000003;
    h ^= uri.hashCode();
    h *= 1000003;
    h ^= intentOpener.hashCode();
    return h;
  }

}
