/*
 * Dagger factory that returns Android's email pattern from SignupFragmentsModule. get adds a null
 * check, while the static proxy calls the module directly.
 */
package com.oblera.android.rocket.features.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.regex.Pattern;

public final class SignupFragmentsModule_ProvideEmailPatternFactory implements Factory<Pattern> {
  private final SignupFragmentsModule module;

  public SignupFragmentsModule_ProvideEmailPatternFactory(SignupFragmentsModule module) {
    this.module = module;
  }

  @Override
  public Pattern get() {
    // A null from the module throws here with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideEmailPattern(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Pattern> create(SignupFragmentsModule module) {
    return new SignupFragmentsModule_ProvideEmailPatternFactory(module);
  }

  /**
   * Calls the module with no null check.
   */
  public static Pattern proxyProvideEmailPattern(SignupFragmentsModule instance) {
    return instance.provideEmailPattern();
  }
}
