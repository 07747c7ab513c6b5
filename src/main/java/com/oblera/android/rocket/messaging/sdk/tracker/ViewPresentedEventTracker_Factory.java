/*
 * Builds ViewPresentedEventTracker objects on demand: each get() fetches a listener from the
 * provider, constructs the tracker, and returns it after the members injector has processed it.
 * The static create method returns a new factory wired to the same two dependencies.
 */
package com.oblera.android.rocket.messaging.sdk.tracker;

import com.oblera.android.rocket.messaging.MessagingAnalyticsEventListener;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ViewPresentedEventTracker_Factory implements Factory<ViewPresentedEventTracker> {
  private final MembersInjector<ViewPresentedEventTracker> viewPresentedEventTrackerMembersInjector;
  private final Provider<MessagingAnalyticsEventListener> listenerProvider;

  public ViewPresentedEventTracker_Factory(
      MembersInjector<ViewPresentedEventTracker> viewPresentedEventTrackerMembersInjector,
      Provider<MessagingAnalyticsEventListener> listenerProvider) {
    this.viewPresentedEventTrackerMembersInjector = viewPresentedEventTrackerMembersInjector;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public ViewPresentedEventTracker get() {
    // Every call yields a separate tracker; the listener it gets is whatever the provider returns
    // at that moment, which may or may not be a shared instance.
    return MembersInjectors.injectMembers(
        viewPresentedEventTrackerMembersInjector,
        new ViewPresentedEventTracker(listenerProvider.get()));
  }

  public static Factory<ViewPresentedEventTracker> create(
      MembersInjector<ViewPresentedEventTracker> viewPresentedEventTrackerMembersInjector,
      Provider<MessagingAnalyticsEventListener> listenerProvider) {
    return new ViewPresentedEventTracker_Factory(
      viewPresentedEventTrackerMembersInjector, listenerProvider);
  }
}
