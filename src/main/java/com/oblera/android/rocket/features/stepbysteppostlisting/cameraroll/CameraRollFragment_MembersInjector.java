/*
 * Fills the three injected fields of CameraRollFragment from providers: the presenter, the tracker
 * and the images directory. injectMembers takes one value from each provider per call and writes
 * it straight into the package-visible field, which is why those fields cannot be private. Each
 * static inject method sets a single field the same way.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Provider;

public final class CameraRollFragment_MembersInjector implements MembersInjector<CameraRollFragment> {
  private final Provider<CameraRollPresenter> presenterProvider;

  private final Provider<StepByStepPostListingEventTracker> trackerProvider;

  private final Provider<File> imagesDirectoryProvider;

  public CameraRollFragment_MembersInjector(
      Provider<CameraRollPresenter> presenterProvider,
      Provider<StepByStepPostListingEventTracker> trackerProvider,
      Provider<File> imagesDirectoryProvider) {  
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
    this.imagesDirectoryProvider = imagesDirectoryProvider;
  }

  public static MembersInjector<CameraRollFragment> create(
      Provider<CameraRollPresenter> presenterProvider,
      Provider<StepByStepPostListingEventTracker> trackerProvider,
      Provider<File> imagesDirectoryProvider) {  
    return new CameraRollFragment_MembersInjector(
        presenterProvider, trackerProvider, imagesDirectoryProvider);
  }

  @Override
  public void injectMembers(CameraRollFragment instance) {  
    // Fails fast on a null target, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may create a new instance or return a shared one, depending on how the provider is
    // scoped.
    instance.presenter = presenterProvider.get();
    instance.tracker = trackerProvider.get();
    instance.imagesDirectory = imagesDirectoryProvider.get();
  }

  public static void injectPresenter(
      CameraRollFragment instance, Provider<CameraRollPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectTracker(
      CameraRollFragment instance, Provider<StepByStepPostListingEventTracker> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }

  public static void injectImagesDirectory(
      CameraRollFragment instance, Provider<File> imagesDirectoryProvider) {
    instance.imagesDirectory = imagesDirectoryProvider.get();
  }
}
