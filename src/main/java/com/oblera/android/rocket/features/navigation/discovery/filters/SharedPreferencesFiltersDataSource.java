/*
 * Stores the buyer's search latitude, longitude, radius, address and region id in
 * SharedPreferences, and reads them back with fallbacks from Constants. Numbers are written as
 * strings with String.valueOf and parsed back with Double.parseDouble, so a missing key yields a
 * default instead of an error. Each save opens its own editor and ends with apply(), which updates
 * the in-memory values at once and writes to disk in the background.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import android.content.SharedPreferences;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.location.LocationCoordinates;
import com.oblera.android.rocket.rest.model.ads.LocationWithRadius;

import javax.inject.Inject;

public class SharedPreferencesFiltersDataSource {

  private SharedPreferences rocketSharedPreferences;

  @Inject public SharedPreferencesFiltersDataSource(SharedPreferences rocketSharedPreferences) {
    this.rocketSharedPreferences = rocketSharedPreferences;
  }

  void saveLocationWithRadius(LocationWithRadius locationWithRadius) {
    SharedPreferences.Editor editor = rocketSharedPreferences.edit();
    editor.putString("buyer_latitude", String.valueOf(locationWithRadius.getLatitude()));
    editor.putString("buyer_longitude", String.valueOf(locationWithRadius.getLongitude()));
    editor.putString("buyer_radius", String.valueOf(locationWithRadius.getRadius()));
    // A null address removes the key, because putString with null acts as remove, so
    // getLocationWithRadius then reads it back as the empty string.
    editor.putString("address", locationWithRadius.getAddress());
    editor.apply();
  }

  /**
   * Only the coordinates change here; any stored radius and address keep their earlier values, so
   * later reads may pair new coordinates with an old radius.
   */
  void saveLocationCoordinates(LocationCoordinates locationCoordinates) {
    SharedPreferences.Editor editor = rocketSharedPreferences.edit();
    editor.putString("buyer_latitude", String.valueOf(locationCoordinates.getLatitude()));
    editor.putString("buyer_longitude", String.valueOf(locationCoordinates.getLongitude()));
    editor.apply();
  }

  void saveRegionId(String regionId) {
    SharedPreferences.Editor editor = rocketSharedPreferences.edit();
    editor.putString("region_id", regionId);
    editor.apply();
  }

  void saveAddress(String address) {
    SharedPreferences.Editor editor = rocketSharedPreferences.edit();
    editor.putString("address", address);
    editor.apply();
  }

  LocationWithRadius getLocationWithRadius() {
    String latitudeStr = rocketSharedPreferences.getString("buyer_latitude", null);
    // Each key falls back on its own: a stored latitude with no stored longitude yields that
    // latitude combined with the default longitude.
    double latitude =
        latitudeStr != null ? Double.parseDouble(latitudeStr) : Constants.searchMapFilterDefaultLatitude;

    String longitudeStr = rocketSharedPreferences.getString("buyer_longitude", null);
    double longitude =
        longitudeStr != null ? Double.parseDouble(longitudeStr) : Constants.searchMapFilterDefaultLongitude;

    String radiusStr = rocketSharedPreferences.getString("buyer_radius", null);
    double radius = radiusStr != null ? Double.parseDouble(radiusStr) : Constants.BuyerMapDefaultRadius;

    // An absent address reads back as the empty string, never null.
    String address = rocketSharedPreferences.getString("address", "");

    LocationWithRadius locationWithRadius = new LocationWithRadius(latitude, longitude, radius);
    locationWithRadius.setAddress(address);
    return locationWithRadius;
  }

  String getRegionId() {
    // With no saved region the result is Constants.DEFAULT_REGION, or the ALL_REGIONS marker when
    // that constant is null.
    String noRegionId = Constants.DEFAULT_REGION == null ? "ALL_REGIONS" : Constants.DEFAULT_REGION;
    return rocketSharedPreferences.getString("region_id", noRegionId);
  }
}
