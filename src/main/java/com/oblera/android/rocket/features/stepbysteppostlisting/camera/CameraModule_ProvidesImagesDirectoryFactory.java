/*
 * Dagger Factory that builds the images directory by calling CameraModule.providesImagesDirectory
 * with the application from its provider; each get yields a new File object.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.camera;

import com.oblera.android.rocket.RocketApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CameraModule_ProvidesImagesDirectoryFactory implements Factory<File> {
  private final CameraModule module;

  private final Provider<RocketApplication> applicationProvider;

  public CameraModule_ProvidesImagesDirectoryFactory(
      CameraModule module, Provider<RocketApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // Throws NullPointerException with this message if the module ever returns null, instead of
    // passing null on.
    return Preconditions.checkNotNull(
        module.providesImagesDirectory(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(
      CameraModule module, Provider<RocketApplication> applicationProvider) {
    return new CameraModule_ProvidesImagesDirectoryFactory(module, applicationProvider);
  }

  /** Proxies {@link CameraModule#providesImagesDirectory(RocketApplication)}. */
  public static File proxyProvidesImagesDirectory(
      CameraModule instance, RocketApplication app) {
    // Calls the module method directly with a ready application, skipping both the provider and
    // the null check.
    return instance.providesImagesDirectory(app);
  }
}
