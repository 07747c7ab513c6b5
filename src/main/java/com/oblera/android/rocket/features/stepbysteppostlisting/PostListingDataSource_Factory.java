/*
 * A Dagger Factory for PostListingDataSource. Each get() takes a Retrofit instance and an event
 * tracker from their providers and builds a new data source. create and newPostListingDataSource
 * offer provider-based and direct construction.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PostListingDataSource_Factory implements Factory<PostListingDataSource> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<StepByStepPostListingEventTracker> trackerProvider;

  public PostListingDataSource_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<StepByStepPostListingEventTracker> trackerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PostListingDataSource get() {
    // Builds a new instance on every call; the Retrofit API inside it is created by the data
    // source's constructor.
    return new PostListingDataSource(retrofitProvider.get(), trackerProvider.get());
  }

  public static Factory<PostListingDataSource> create(
      Provider<Retrofit> retrofitProvider,
      Provider<StepByStepPostListingEventTracker> trackerProvider) {
    return new PostListingDataSource_Factory(retrofitProvider, trackerProvider);
  }

  /**
   * Builds directly from the given instances without any providers.
   */
  public static PostListingDataSource newPostListingDataSource(
      Retrofit retrofit, StepByStepPostListingEventTracker tracker) {
    return new PostListingDataSource(retrofit, tracker);
  }
}
