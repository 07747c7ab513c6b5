/*
 * Fills the injectable fields of a DiscardableActivity. The inherited analytic utilities are set
 * through the base activity's injector, then the draft data source and tracker are set from their
 * providers. The static inject methods let a caller set one field at a time without running the
 * full injection.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.mvp.custom.BaseActivity_MembersInjector;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscardableActivity_MembersInjector
    implements MembersInjector<DiscardableActivity> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<DraftDataSource> draftDataSourceProvider;

  private final Provider<StepByStepPostListingEventTracker> trackerProvider;

  public DiscardableActivity_MembersInjector(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<DraftDataSource> draftDataSourceProvider,
      Provider<StepByStepPostListingEventTracker> trackerProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.draftDataSourceProvider = draftDataSourceProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<DiscardableActivity> create(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<DraftDataSource> draftDataSourceProvider,
      Provider<StepByStepPostListingEventTracker> trackerProvider) {
    return new DiscardableActivity_MembersInjector(
        analyticUtilsProvider, draftDataSourceProvider, trackerProvider);
  }

  @Override
  public void injectMembers(DiscardableActivity instance) {
    // A null activity is rejected up front with an explicit message rather than failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are set before this class's own fields, and each provider is resolved once
    // per injectMembers call.
    BaseActivity_MembersInjector.injectAnalyticUtils(instance, analyticUtilsProvider);
    instance.draftDataSource = draftDataSourceProvider.get();
    instance.tracker = trackerProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check, so a null instance fails with an
   * ordinary NullPointerException on the assignment.
   */
  public static void injectDraftDataSource(
      DiscardableActivity instance, Provider<DraftDataSource> draftDataSourceProvider) {
    instance.draftDataSource = draftDataSourceProvider.get();
  }

  public static void injectTracker(
      DiscardableActivity instance, Provider<StepByStepPostListingEventTracker> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }
}
