/*
 * Fills the tracker, draft and houstonValues fields of a FieldBuilder from three providers.
 * injectMembers checks the target for null, then assigns all three in a fixed order. Each static
 * inject method sets one field from the provider passed to it and does not check the target for
 * null. Each assignment calls get() once, so the instance received depends on the provider's
 * scoping.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FieldBuilder_MembersInjector implements MembersInjector<FieldBuilder> {
  private final Provider<StepByStepPostListingEventTracker> trackerProvider;
  private final Provider<AdvertDetail> draftProvider;
  private final Provider<HoustonValues> houstonValuesProvider;

  public FieldBuilder_MembersInjector(
      Provider<StepByStepPostListingEventTracker> trackerProvider,
      Provider<AdvertDetail> draftProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    this.trackerProvider = trackerProvider;
    this.draftProvider = draftProvider;
    this.houstonValuesProvider = houstonValuesProvider;
  }

  public static MembersInjector<FieldBuilder> create(
      Provider<StepByStepPostListingEventTracker> trackerProvider,
      Provider<AdvertDetail> draftProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    return new FieldBuilder_MembersInjector(trackerProvider, draftProvider, houstonValuesProvider);
  }

  @Override
  public void injectMembers(FieldBuilder instance) {
    // Fails before any provider is queried, so a null target triggers no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // FieldBuilder.build uses tracker and draft for every definition, and houstonValues only for
    // the limit-reached case.
    instance.tracker = trackerProvider.get();
    instance.draft = draftProvider.get();
    instance.houstonValues = houstonValuesProvider.get();
  }

  public static void injectTracker(
      FieldBuilder instance, Provider<StepByStepPostListingEventTracker> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }

  /**
   * Sets only the draft and leaves the other two fields as they are.
   */
  public static void injectDraft(
      FieldBuilder instance, Provider<AdvertDetail> draftProvider) {
    instance.draft = draftProvider.get();
  }

  public static void injectHoustonValues(
      FieldBuilder instance, Provider<HoustonValues> houstonValuesProvider) {
    instance.houstonValues = houstonValuesProvider.get();
  }
}
