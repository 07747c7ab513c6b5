/*
 * Builds AdPublishedPresenter instances from four providers, one for each constructor argument.
 * get calls every provider again and creates a new presenter each time, so instances are not
 * shared unless a caller keeps one. create wraps the providers into a factory, and
 * newAdPublishedPresenter builds a presenter directly from dependencies that are already resolved.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.completion;

import com.oblera.android.rocket.features.stepbysteppostlisting.DraftDataSource;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.profile.ProfileAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdPublishedPresenter_Factory implements Factory<AdPublishedPresenter> {
  /**
   * The providers themselves are stored, not their values, so each get uses whatever the providers
   * return at that moment.
   */
  private final Provider<ProfileAgent> profileAgentProvider;

  private final Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider;

  private final Provider<StepByStepPostListingEventTracker> trackerProvider;

  private final Provider<DraftDataSource> draftDataSourceProvider;

  public AdPublishedPresenter_Factory(Provider<ProfileAgent> profileAgentProvider,
      Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider,
      Provider<StepByStepPostListingEventTracker> trackerProvider,
      Provider<DraftDataSource> draftDataSourceProvider) {
    this.profileAgentProvider = profileAgentProvider;
    this.stepByStepSessionAgentProvider = stepByStepSessionAgentProvider;
    this.trackerProvider = trackerProvider;
    this.draftDataSourceProvider = draftDataSourceProvider;
  }

  @Override
  public AdPublishedPresenter get() {
    // Argument order must match the constructor: profile agent, session agent, tracker, then draft
    // data source.
    return new AdPublishedPresenter(
        profileAgentProvider.get(),
        stepByStepSessionAgentProvider.get(),
        trackerProvider.get(),
        draftDataSourceProvider.get());
  }

  public static Factory<AdPublishedPresenter> create(Provider<ProfileAgent> profileAgentProvider,
      Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider,
      Provider<StepByStepPostListingEventTracker> trackerProvider,
      Provider<DraftDataSource> draftDataSourceProvider) {
    return new AdPublishedPresenter_Factory(
        profileAgentProvider,
        stepByStepSessionAgentProvider,
        trackerProvider,
        draftDataSourceProvider);
  }

  /**
   * Bypasses the providers and calls the constructor with the given dependencies.
   */
  public static AdPublishedPresenter newAdPublishedPresenter(ProfileAgent profileAgent,
      StepByStepSessionAgent stepByStepSessionAgent,
      StepByStepPostListingEventTracker tracker,
      DraftDataSource draftDataSource) {
    return new AdPublishedPresenter(
        profileAgent, stepByStepSessionAgent, tracker, draftDataSource);
  }
}
