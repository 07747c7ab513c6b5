/*
 * Supplies SendMessageEventTracker instances: get() asks the listener provider for a listener,
 * constructs a fresh tracker, applies the members injector to it and returns the injected
 * instance. The static create method only wraps the constructor.
 */
package com.oblera.android.rocket.messaging.sdk.tracker;

import com.oblera.android.rocket.messaging.MessagingAnalyticsEventListener;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendMessageEventTracker_Factory implements Factory<SendMessageEventTracker> {
  private final MembersInjector<SendMessageEventTracker> sendMessageEventTrackerMembersInjector;
  private final Provider<MessagingAnalyticsEventListener> listenerProvider;

  /**
   * Stores both arguments without checks; the provider is queried on each get(), not here, so the
   * listener is resolved separately for each tracker.
   */
  public SendMessageEventTracker_Factory(
      MembersInjector<SendMessageEventTracker> sendMessageEventTrackerMembersInjector,
      Provider<MessagingAnalyticsEventListener> listenerProvider) {
    this.sendMessageEventTrackerMembersInjector = sendMessageEventTrackerMembersInjector;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public SendMessageEventTracker get() {
    return MembersInjectors.injectMembers(
        sendMessageEventTrackerMembersInjector,
        new SendMessageEventTracker(listenerProvider.get()));
  }

  public static Factory<SendMessageEventTracker> create(
      MembersInjector<SendMessageEventTracker> sendMessageEventTrackerMembersInjector,
      Provider<MessagingAnalyticsEventListener> listenerProvider) {
    return new SendMessageEventTracker_Factory(
      sendMessageEventTrackerMembersInjector, listenerProvider);
  }
}
