/*
 * Adapts PhoneOTPModule.providesPhoneOTPAgent to a Factory by pulling an activity and a receiver
 * from their providers on every get and handing both to the module. create wraps the same three
 * inputs, and the static proxy calls the module directly with values already in hand.
 */
package com.oblera.android.rocket.features.signup.otp;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhoneOTPModule_ProvidesPhoneOTPAgentFactory implements Factory<PhoneOTPAgent> {
  private final PhoneOTPModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<FilteredMessagesReceiver> filteredMessagesReceiverProvider;

  public PhoneOTPModule_ProvidesPhoneOTPAgentFactory(
      PhoneOTPModule module,
      Provider<Activity> activityProvider,
      Provider<FilteredMessagesReceiver> filteredMessagesReceiverProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.filteredMessagesReceiverProvider = filteredMessagesReceiverProvider;
  }

  @Override
  public PhoneOTPAgent get() {  
    // Both providers are read before the module runs, so a failure in either surfaces from this
    // get; a null agent then throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.providesPhoneOTPAgent(
            activityProvider.get(), filteredMessagesReceiverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhoneOTPAgent> create(
      PhoneOTPModule module,
      Provider<Activity> activityProvider,
      Provider<FilteredMessagesReceiver> filteredMessagesReceiverProvider) {
    return new PhoneOTPModule_ProvidesPhoneOTPAgentFactory(
        module, activityProvider, filteredMessagesReceiverProvider);
  }

  /** Proxies {@link PhoneOTPModule#providesPhoneOTPAgent(Activity, FilteredMessagesReceiver)}. */
  public static PhoneOTPAgent proxyProvidesPhoneOTPAgent(
      PhoneOTPModule instance,
      Activity activity,
      Object filteredMessagesReceiver) {
    // The receiver arrives typed as Object and is cast here, so any other type throws
    // ClassCastException.
    return instance.providesPhoneOTPAgent(activity, (FilteredMessagesReceiver) filteredMessagesReceiver);
  }
}
