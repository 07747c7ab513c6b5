/*
 * Dagger Factory for StepPresenter that keeps one Provider for each constructor argument. Each
 * call to get() asks every provider for a value again and builds a new presenter, so the
 * constructor's side effects run every time. The static create wraps the providers, and
 * newStepPresenter builds a presenter directly from plain values.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.location.LocationAgent;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepPresenter_Factory implements Factory<StepPresenter> {
  private final Provider<PostListingAgent> postListingAgentProvider;

  private final Provider<CameraAgent> cameraAgentProvider;

  private final Provider<RocketApplication> applicationProvider;

  private final Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  /**
   * Yields a Boolean that is unboxed into the constructor's boolean, so a null value throws
   * NullPointerException in get().
   */
  private final Provider<Boolean> isLocationEnabledProvider;

  private final Provider<LocationAgent> locationAgentProvider;

  private final Provider<StepByStepPostListingEventTracker> trackerProvider;

  /**
   * Supplies the AdvertDetail that the presenter passes to the tracker on each shown step.
   */
  private final Provider<AdvertDetail> draftProvider;

  public StepPresenter_Factory(
      Provider<PostListingAgent> postListingAgentProvider,
      Provider<CameraAgent> cameraAgentProvider,
      Provider<RocketApplication> applicationProvider,
      Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<Boolean> isLocationEnabledProvider,
      Provider<LocationAgent> locationAgentProvider,
      Provider<StepByStepPostListingEventTracker> trackerProvider,
      Provider<AdvertDetail> draftProvider) {
    this.postListingAgentProvider = postListingAgentProvider;
    this.cameraAgentProvider = cameraAgentProvider;
    this.applicationProvider = applicationProvider;
    this.stepByStepSessionAgentProvider = stepByStepSessionAgentProvider;
    this.houstonValuesProvider = houstonValuesProvider;
    this.isLocationEnabledProvider = isLocationEnabledProvider;
    this.locationAgentProvider = locationAgentProvider;
    this.trackerProvider = trackerProvider;
    this.draftProvider = draftProvider;
  }

  /**
   * Arguments are passed in constructor order. Each call runs initSteps and, when location is
   * enabled, starts a location client.
   */
  @Override
  public StepPresenter get() {
    return new StepPresenter(
        postListingAgentProvider.get(),
        cameraAgentProvider.get(),
        applicationProvider.get(),
        stepByStepSessionAgentProvider.get(),
        houstonValuesProvider.get(),
        isLocationEnabledProvider.get(),
        locationAgentProvider.get(),
        trackerProvider.get(),
        draftProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static Factory<StepPresenter> create(
      Provider<PostListingAgent> postListingAgentProvider,
      Provider<CameraAgent> cameraAgentProvider,
      Provider<RocketApplication> applicationProvider,
      Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<Boolean> isLocationEnabledProvider,
      Provider<LocationAgent> locationAgentProvider,
      Provider<StepByStepPostListingEventTracker> trackerProvider,
      Provider<AdvertDetail> draftProvider) {
    return new StepPresenter_Factory(
        postListingAgentProvider,
        cameraAgentProvider,
        applicationProvider,
        stepByStepSessionAgentProvider,
        houstonValuesProvider,
        isLocationEnabledProvider,
        locationAgentProvider,
        trackerProvider,
        draftProvider);
  }

  /** Proxies {@link StepPresenter#StepPresenter} */
  public static StepPresenter newStepPresenter(
      Object postListingAgent,
      CameraAgent cameraAgent,
      RocketApplication application,
      StepByStepSessionAgent sessionAgent,
      HoustonValues houstonValues,
      boolean isLocationEnabled,
      LocationAgent locationAgent,
      StepByStepPostListingEventTracker tracker,
      AdvertDetail advertDetail) {
    // The agent arrives as Object and is cast here, so any other type throws ClassCastException.
    return new StepPresenter(
        (PostListingAgent) postListingAgent,
        cameraAgent,
        application,
        sessionAgent,
        houstonValues,
        isLocationEnabled,
        locationAgent,
        tracker,
        advertDetail);
  }
}
