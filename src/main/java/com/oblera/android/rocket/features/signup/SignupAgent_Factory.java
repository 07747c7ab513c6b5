/*
 * Builds a new SignupAgent on every get() call from the current values of its three providers,
 * keeping no instance of its own.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import dagger.internal.Factory;

import java.util.regex.Pattern;

import javax.inject.Provider;

public final class SignupAgent_Factory implements Factory<SignupAgent> {
  /**
   * Both patterns share the Pattern type, so only their order tells them apart. The first provider
   * is passed as the email pattern and the second as the mobile one.
   */
  private final Provider<Pattern> emailPatternProvider;

  private final Provider<Pattern> mobilePatternProvider;

  private final Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  public SignupAgent_Factory(
      Provider<Pattern> emailPatternProvider, 
      Provider<Pattern> mobilePatternProvider, 
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider) {  
    this.emailPatternProvider = emailPatternProvider;
    this.mobilePatternProvider = mobilePatternProvider;
    this.rocketAPIEndpointsProvider = rocketAPIEndpointsProvider;
  }

  @Override
  public SignupAgent get() {  
    return new SignupAgent(
        emailPatternProvider.get(), mobilePatternProvider.get(), rocketAPIEndpointsProvider.get());
  }

  /**
   * Static shortcut to the constructor.
   */
  public static Factory<SignupAgent> create(
      Provider<Pattern> emailPatternProvider, 
      Provider<Pattern> mobilePatternProvider, 
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider) {  
    return new SignupAgent_Factory(
        emailPatternProvider, mobilePatternProvider, rocketAPIEndpointsProvider);
  }
}
