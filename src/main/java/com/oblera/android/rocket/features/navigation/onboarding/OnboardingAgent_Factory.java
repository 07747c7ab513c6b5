/*
 * Dagger factory that builds a new OnboardingAgent on each get call, fetching SharedPreferences
 * from the provider at that moment rather than at construction.
 */
package com.oblera.android.rocket.features.navigation.onboarding;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingAgent_Factory implements Factory<OnboardingAgent> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public OnboardingAgent_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {  
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OnboardingAgent get() {  
    return new OnboardingAgent(sharedPreferencesProvider.get());
  }

  /**
   * Static helper that only wraps the given provider; nothing is built until get is called.
   */
  public static Factory<OnboardingAgent> create(Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new OnboardingAgent_Factory(sharedPreferencesProvider);
  }
}
