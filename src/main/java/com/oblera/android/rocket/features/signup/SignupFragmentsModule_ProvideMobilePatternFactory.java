/*
 * Dagger factory that returns Android's phone pattern from SignupFragmentsModule. get adds a null
 * check, while the static proxy calls the module directly.
 */
package com.oblera.android.rocket.features.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.regex.Pattern;

public final class SignupFragmentsModule_ProvideMobilePatternFactory implements Factory<Pattern> {
  private final SignupFragmentsModule module;

  public SignupFragmentsModule_ProvideMobilePatternFactory(SignupFragmentsModule module) {
    this.module = module;
  }

  @Override
  public Pattern get() {
    // A null from the module throws here with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideMobilePattern(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Pattern> create(SignupFragmentsModule module) {
    return new SignupFragmentsModule_ProvideMobilePatternFactory(module);
  }

  /**
   * Calls the module with no null check.
   */
  public static Pattern proxyProvideMobilePattern(SignupFragmentsModule instance) {
    return instance.provideMobilePattern();
  }
}
