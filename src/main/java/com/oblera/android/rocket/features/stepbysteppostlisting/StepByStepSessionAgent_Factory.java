/*
 * A Dagger Factory that builds a new StepByStepSessionAgent on each get() from the
 * SharedPreferences instance returned by its provider; create wraps a provider in the factory.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepByStepSessionAgent_Factory implements Factory<StepByStepSessionAgent> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StepByStepSessionAgent_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StepByStepSessionAgent get() {
    return new StepByStepSessionAgent(sharedPreferencesProvider.get());
  }

  public static Factory<StepByStepSessionAgent> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StepByStepSessionAgent_Factory(sharedPreferencesProvider);
  }
}
