/*
 * Dagger Factory for StepsDataSource that keeps providers for the Retrofit instance, the remote
 * values and the tracker. Each get() call builds a new data source with its own empty step list
 * and a Retrofit-created API.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.houston.HoustonValues;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StepsDataSource_Factory implements Factory<StepsDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  private final Provider<StepByStepPostListingEventTracker> sbstrackerProvider;

  public StepsDataSource_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<StepByStepPostListingEventTracker> sbstrackerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.houstonValuesProvider = houstonValuesProvider;
    this.sbstrackerProvider = sbstrackerProvider;
  }

  /**
   * A new instance on every call, so steps stored in one instance are not seen by another.
   */
  @Override
  public StepsDataSource get() {
    return new StepsDataSource(
        retrofitProvider.get(), houstonValuesProvider.get(), sbstrackerProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get() is called.
   */
  public static Factory<StepsDataSource> create(
      Provider<Retrofit> retrofitProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<StepByStepPostListingEventTracker> sbstrackerProvider) {
    return new StepsDataSource_Factory(retrofitProvider, houstonValuesProvider, sbstrackerProvider);
  }

  /** Proxies {@link StepsDataSource#StepsDataSource} */
  public static StepsDataSource newStepsDataSource(
      Retrofit retrofit,
      HoustonValues houstonValues,
      StepByStepPostListingEventTracker tracker) {
    // Builds directly from values, so the tracker passed in may be null, which initSteps checks
    // for.
    return new StepsDataSource(retrofit, houstonValues, tracker);
  }
}
