/*
 * Dagger factory that obtains OnboardingAgent through OnboardingModule's provides method, taking
 * SharedPreferences from its provider on every get call.
 */
package com.oblera.android.rocket.features.navigation.onboarding;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvideOnboardingAgentFactory implements Factory<OnboardingAgent> {
  private final OnboardingModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public OnboardingModule_ProvideOnboardingAgentFactory(OnboardingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {  
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OnboardingAgent get() {  
    // The module method is declared non-null, so a null result fails here with a
    // NullPointerException carrying this message, rather than passing further into the graph.
    return Preconditions.checkNotNull(
        module.provideOnboardingAgent(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper; creating the factory calls neither the module nor the provider.
   */
  public static Factory<OnboardingAgent> create(OnboardingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new OnboardingModule_ProvideOnboardingAgentFactory(module, sharedPreferencesProvider);
  }
}
