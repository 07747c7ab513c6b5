/*
 * Factory for SendFirstMessageEventTracker: each get() takes a listener from the provider, builds
 * a new tracker with it, and then runs the members injector over that instance before returning
 * it. The static create method is a plain shortcut to the constructor.
 */
package com.oblera.android.rocket.messaging.sdk.tracker;

import com.oblera.android.rocket.messaging.MessagingAnalyticsEventListener;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendFirstMessageEventTracker_Factory implements Factory<SendFirstMessageEventTracker> {
  private final MembersInjector<SendFirstMessageEventTracker> sendFirstMessageEventTrackerMembersInjector;
  private final Provider<MessagingAnalyticsEventListener> listenerProvider;

  public SendFirstMessageEventTracker_Factory(
      MembersInjector<SendFirstMessageEventTracker> sendFirstMessageEventTrackerMembersInjector,
      Provider<MessagingAnalyticsEventListener> listenerProvider) {
    this.sendFirstMessageEventTrackerMembersInjector = sendFirstMessageEventTrackerMembersInjector;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public SendFirstMessageEventTracker get() {
    // Construction comes first and member injection second, so any injected fields are set only
    // after the constructor has run with the listener.
    return MembersInjectors.injectMembers(
        sendFirstMessageEventTrackerMembersInjector,
        new SendFirstMessageEventTracker(listenerProvider.get()));
  }

  public static Factory<SendFirstMessageEventTracker> create(
      MembersInjector<SendFirstMessageEventTracker> sendFirstMessageEventTrackerMembersInjector,
      Provider<MessagingAnalyticsEventListener> listenerProvider) {
    return new SendFirstMessageEventTracker_Factory(
      sendFirstMessageEventTrackerMembersInjector, listenerProvider);
  }
}
