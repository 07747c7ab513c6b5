/*
 * Dagger members injector that takes a GlobalTrackerImpl from the provider and passes it to the
 * wrapper's injectInternalTracker method.
 */
package com.oblera.pulse.tracker.internal.tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalTrackerWrapper_MembersInjector
    implements MembersInjector<GlobalTrackerWrapper> {
  private final Provider<GlobalTrackerImpl> internalTrackerProvider;

  public GlobalTrackerWrapper_MembersInjector(
      Provider<GlobalTrackerImpl> internalTrackerProvider) {
    this.internalTrackerProvider = internalTrackerProvider;
  }

  public static MembersInjector<GlobalTrackerWrapper> create(
      Provider<GlobalTrackerImpl> internalTrackerProvider) {
    return new GlobalTrackerWrapper_MembersInjector(internalTrackerProvider);
  }

  @Override
  public void injectMembers(GlobalTrackerWrapper instance) {
    // Each call asks the provider again, and injecting the same wrapper twice hits the wrapper's
    // double-injection guard.
    injectInjectInternalTracker(instance, internalTrackerProvider.get());
  }

  /**
   * Takes Object parameters and casts them to the concrete types before the call.
   */
  public static void injectInjectInternalTracker(
      Object instance, Object internalTracker) {
    ((GlobalTrackerWrapper) instance)
        .injectInternalTracker((GlobalTrackerImpl) internalTracker);
  }
}
