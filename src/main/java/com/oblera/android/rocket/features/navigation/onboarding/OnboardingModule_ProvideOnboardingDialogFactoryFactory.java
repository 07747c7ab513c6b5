/*
 * Dagger factory that asks OnboardingModule for an OnboardingHintFactory on each get call, and the
 * module returns a new instance every time.
 */
package com.oblera.android.rocket.features.navigation.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingModule_ProvideOnboardingDialogFactoryFactory implements Factory<OnboardingHintFactory> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideOnboardingDialogFactoryFactory(OnboardingModule module) {  
    this.module = module;
  }

  @Override
  public OnboardingHintFactory get() {  
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOnboardingDialogFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnboardingHintFactory> create(OnboardingModule module) {  
    return new OnboardingModule_ProvideOnboardingDialogFactoryFactory(module);
  }
}
