/*
 * Builds StepByStepPostListingEventTracker instances for Dagger. Each get() asks both providers
 * for an AnalyticUtils and a StepByStepSessionAgent, then passes them to the module's
 * providesTracker. A null tracker from the module makes get() throw through Preconditions.
 * proxyProvidesTracker returns whatever the module gives, null included. create() is the static
 * entry point that pairs the module with the two providers.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.tracking;

import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesTrackerFactory
    implements Factory<StepByStepPostListingEventTracker> {
  private final TrackingModule module;
  private final Provider<AnalyticUtils> analyticUtilsProvider;
  private final Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider;

  public TrackingModule_ProvidesTrackerFactory(
      TrackingModule module,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider) {
    this.module = module;
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.stepByStepSessionAgentProvider = stepByStepSessionAgentProvider;
  }

  @Override
  public StepByStepPostListingEventTracker get() {
    // The analytics provider is queried before the session agent provider. Both are queried on
    // every call, so any reuse of instances depends on how those providers are scoped.
    return Preconditions.checkNotNull(
        module.providesTracker(analyticUtilsProvider.get(), stepByStepSessionAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StepByStepPostListingEventTracker> create(
      TrackingModule module,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider) {
    return new TrackingModule_ProvidesTrackerFactory(
        module, analyticUtilsProvider, stepByStepSessionAgentProvider);
  }

  /** Proxies {@link TrackingModule#providesTracker(AnalyticUtils, StepByStepSessionAgent)}. */
  public static StepByStepPostListingEventTracker proxyProvidesTracker(
      TrackingModule instance,
      AnalyticUtils analyticUtils,
      StepByStepSessionAgent stepByStepSessionAgent) {
    return instance.providesTracker(analyticUtils, stepByStepSessionAgent);
  }
}
