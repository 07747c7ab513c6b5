/*
 * Dagger Factory that gets the camera-hardware flag by calling
 * CameraModule.providesHasCameraHardware with the application from its provider on each get.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.camera;

import com.oblera.android.rocket.RocketApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModule_ProvidesHasCameraHardwareFactory implements Factory<Boolean> {
  private final CameraModule module;

  private final Provider<RocketApplication> applicationProvider;

  public CameraModule_ProvidesHasCameraHardwareFactory(
      CameraModule module, Provider<RocketApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Boolean get() {
    // The boolean result is boxed before the check, so the not-null check never fails here.
    return Preconditions.checkNotNull(
        module.providesHasCameraHardware(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      CameraModule module, Provider<RocketApplication> applicationProvider) {
    return new CameraModule_ProvidesHasCameraHardwareFactory(module, applicationProvider);
  }

  /** Proxies {@link CameraModule#providesHasCameraHardware(RocketApplication)}. */
  public static boolean proxyProvidesHasCameraHardware(
      CameraModule instance, RocketApplication app) {
    // Calls the module method directly with a ready application, skipping the provider.
    return instance.providesHasCameraHardware(app);
  }
}
