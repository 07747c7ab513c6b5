/*
 * Builds the camera roll fragment's dependency graph from an application-level RocketComponent and
 * a CameraModule. initialize chains the providers in dependency order. Shared preferences feed the
 * session agent, which together with analytics feeds the event tracker. The application feeds the
 * images-directory provider. These providers and the presenter factory make up the members
 * injector, which inject applies to a fragment. Instances can be created only through
 * Builder.build, which requires a RocketComponent.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

import android.content.SharedPreferences;

import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.stepbysteppostlisting.DeviceSupportModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent_Factory;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraModule_ProvidesImagesDirectoryFactory;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker_Factory;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class DaggerCameraRollFragmentComponent implements CameraRollFragmentComponent {
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider;

  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<StepByStepPostListingEventTracker> stepByStepPostListingEventTrackerProvider;

  private Provider<RocketApplication> rocketApplicationProvider;

  private Provider<File> providesImagesDirectoryProvider;

  /**
   * This is assembled once in initialize and then reused for every fragment passed to inject.
   */
  private MembersInjector<CameraRollFragment> cameraRollFragmentMembersInjector;

  /**
   * Private so that every instance goes through Builder.build and its checks.
   */
  private DaggerCameraRollFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getAnalyticUtilsProvider =
      new com_oblera_android_rocket_RocketComponent_getAnalyticUtils(builder.rocketComponent);
    this.provideSharedPreferencesProvider =
      new com_oblera_android_rocket_RocketComponent_provideSharedPreferences(builder.rocketComponent);
    this.stepByStepSessionAgentProvider =
      StepByStepSessionAgent_Factory.create(provideSharedPreferencesProvider);
    this.stepByStepPostListingEventTrackerProvider =
      StepByStepPostListingEventTracker_Factory.create(
        getAnalyticUtilsProvider, stepByStepSessionAgentProvider);
    this.rocketApplicationProvider =
      new com_oblera_android_rocket_RocketComponent_rocketApplication(builder.rocketComponent);
    this.providesImagesDirectoryProvider =
      CameraModule_ProvidesImagesDirectoryFactory.create(
        builder.cameraModule, rocketApplicationProvider);
    this.cameraRollFragmentMembersInjector =
      CameraRollFragment_MembersInjector.create(
        CameraRollPresenter_Factory.create(),
        stepByStepPostListingEventTrackerProvider,
        providesImagesDirectoryProvider);
  }

  @Override
  public void inject(CameraRollFragment fragment) {
    // This sets the fragment's presenter, event tracker and images directory from the providers
    // built in initialize.
    cameraRollFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CameraModule cameraModule;

    private RocketComponent rocketComponent;

    private Builder() {}

    public CameraRollFragmentComponent build() {
      // A missing CameraModule is replaced with a default instance. A missing RocketComponent is
      // an error, because the analytics, preferences and application providers can only come from
      // it.
      if (cameraModule == null) {
        this.cameraModule = new CameraModule();
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(
            RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCameraRollFragmentComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder deviceSupportModule(DeviceSupportModule deviceSupportModule) {
      // Even though the module is ignored, a null argument is still rejected.
      Preconditions.checkNotNull(deviceSupportModule);
      return this;
    }

    public Builder cameraModule(CameraModule cameraModule) {
      // Null is rejected here, so the default in build only applies when this method is never
      // called.
      this.cameraModule = Preconditions.checkNotNull(cameraModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Adapts a RocketComponent accessor into a Provider. It calls the component on every get and
   * turns a null return into a NullPointerException carrying the given message.
   */
  private static class com_oblera_android_rocket_RocketComponent_getAnalyticUtils
      implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getAnalyticUtils(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AnalyticUtils get() {
      return Preconditions.checkNotNull(
          rocketComponent.getAnalyticUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter as above, for the component's shared preferences.
   */
  private static class com_oblera_android_rocket_RocketComponent_provideSharedPreferences
      implements Provider<SharedPreferences> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideSharedPreferences(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          rocketComponent.provideSharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter as above, for the application object that the images directory is resolved from.
   */
  private static class com_oblera_android_rocket_RocketComponent_rocketApplication
      implements Provider<RocketApplication> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_rocketApplication(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public RocketApplication get() {
      return Preconditions.checkNotNull(
          rocketComponent.rocketApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
