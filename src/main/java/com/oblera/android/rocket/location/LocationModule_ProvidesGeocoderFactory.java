/*
 * Dagger factory for the Geocoder binding. get() fetches the application from its provider and
 * calls LocationModule.providesGeocoder. It throws with the given message if that call returns
 * null.
 */
package com.oblera.android.rocket.location;

import android.location.Geocoder;

import com.oblera.android.rocket.RocketApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvidesGeocoderFactory implements Factory<Geocoder> {
  private final LocationModule module;

  private final Provider<RocketApplication> applicationProvider;

  public LocationModule_ProvidesGeocoderFactory(
      LocationModule module, Provider<RocketApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Geocoder get() {
    return Preconditions.checkNotNull(
        module.providesGeocoder(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Geocoder> create(
      LocationModule module, Provider<RocketApplication> applicationProvider) {
    return new LocationModule_ProvidesGeocoderFactory(module, applicationProvider);
  }

  /**
   * Calls the module method directly, without the null check that get() applies.
   */
  public static Geocoder proxyProvidesGeocoder(
      LocationModule instance, RocketApplication application) {
    return instance.providesGeocoder(application);
  }
}
