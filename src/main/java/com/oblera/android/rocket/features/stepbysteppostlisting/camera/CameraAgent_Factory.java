/*
 * Builds CameraAgent instances for Dagger. It holds one Provider per constructor dependency and,
 * on each get call, asks every provider for a value and passes them to a new CameraAgent in
 * constructor order.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.camera;

import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class CameraAgent_Factory implements Factory<CameraAgent> {
  private final Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  private final Provider<File> imagesDirectoryProvider;

  private final Provider<StepByStepPostListingEventTracker> trackerProvider;

  public CameraAgent_Factory(
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<File> imagesDirectoryProvider,
      Provider<StepByStepPostListingEventTracker> trackerProvider) {
    this.rocketAPIEndpointsProvider = rocketAPIEndpointsProvider;
    this.houstonValuesProvider = houstonValuesProvider;
    this.imagesDirectoryProvider = imagesDirectoryProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Returns a new CameraAgent on every call; whether the dependencies themselves are shared
   * depends on the providers passed in.
   */
  @Override
  public CameraAgent get() {
    return new CameraAgent(
        rocketAPIEndpointsProvider.get(),
        houstonValuesProvider.get(),
        imagesDirectoryProvider.get(),
        trackerProvider.get());
  }

  /**
   * Static equivalent of the constructor; the providers are only stored, so no dependency is
   * resolved until get is called.
   */
  public static Factory<CameraAgent> create(
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<File> imagesDirectoryProvider,
      Provider<StepByStepPostListingEventTracker> trackerProvider) {
    return new CameraAgent_Factory(
        rocketAPIEndpointsProvider,
        houstonValuesProvider,
        imagesDirectoryProvider,
        trackerProvider);
  }
}
