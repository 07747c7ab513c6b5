/*
 * Adapts PhoneOTPModule.providesFilteredMessagesReceiver to a Factory: get asks the activity
 * provider for an activity on each call and passes it to the module, while the static proxy builds
 * the receiver from a module and an activity already in hand.
 */
package com.oblera.android.rocket.features.signup.otp;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhoneOTPModule_ProvidesFilteredMessagesReceiverFactory implements Factory<FilteredMessagesReceiver> {
  private final PhoneOTPModule module;

  private final Provider<Activity> activityProvider;

  public PhoneOTPModule_ProvidesFilteredMessagesReceiverFactory(
      PhoneOTPModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FilteredMessagesReceiver get() {  
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of reaching the injected class.
    return Preconditions.checkNotNull(
        module.providesFilteredMessagesReceiver(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilteredMessagesReceiver> create(
      PhoneOTPModule module, Provider<Activity> activityProvider) {
    return new PhoneOTPModule_ProvidesFilteredMessagesReceiverFactory(module, activityProvider);
  }

  /** Proxies {@link PhoneOTPModule#providesFilteredMessagesReceiver(Activity)}. */
  public static FilteredMessagesReceiver proxyProvidesFilteredMessagesReceiver(
      PhoneOTPModule instance, Activity activity) {
    return instance.providesFilteredMessagesReceiver(activity);
  }
}
