/*
 * Creates a new StepByStepPostListingEventTracker on every get, asking the analytics and
 * session-agent providers for their values at that moment. Nothing is cached, so two calls give
 * two separate trackers. The static create method builds the factory from the two providers
 * without naming the constructor.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.tracking;

import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepByStepPostListingEventTracker_Factory implements Factory<StepByStepPostListingEventTracker> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider;

  public StepByStepPostListingEventTracker_Factory(Provider<AnalyticUtils> analyticUtilsProvider, Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider) {  
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.stepByStepSessionAgentProvider = stepByStepSessionAgentProvider;
  }

  @Override
  public StepByStepPostListingEventTracker get() {  
    return new StepByStepPostListingEventTracker(analyticUtilsProvider.get(), stepByStepSessionAgentProvider.get());
  }

  public static Factory<StepByStepPostListingEventTracker> create(Provider<AnalyticUtils> analyticUtilsProvider, Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider) {  
    return new StepByStepPostListingEventTracker_Factory(analyticUtilsProvider, stepByStepSessionAgentProvider);
  }
}
