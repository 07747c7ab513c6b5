/*
 * Builds GetMyAdsUseCase instances from an authentication-agent provider and an ads-agent
 * provider, asking both providers again on every get().
 */
package com.oblera.android.rocket.features.navigation.profile;

import com.oblera.android.rocket.ads.AdsAgent;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMyAdsUseCase_Factory implements Factory<GetMyAdsUseCase> {
  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  private final Provider<AdsAgent> adsAgentProvider;

  public GetMyAdsUseCase_Factory(
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<AdsAgent> adsAgentProvider) {
    this.authenticationAgentProvider = authenticationAgentProvider;
    this.adsAgentProvider = adsAgentProvider;
  }

  /**
   * Each call creates a new use case with fresh get() calls on both providers, so any sharing of
   * instances depends on the providers, not on this class.
   */
  @Override
  public GetMyAdsUseCase get() {
    return new GetMyAdsUseCase(
        authenticationAgentProvider.get(), adsAgentProvider.get());
  }

  public static Factory<GetMyAdsUseCase> create(
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<AdsAgent> adsAgentProvider) {
    return new GetMyAdsUseCase_Factory(authenticationAgentProvider, adsAgentProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the use case directly, without
   * providers.
   */
  public static GetMyAdsUseCase newGetMyAdsUseCase(
      AuthenticationAgent authenticationAgent, AdsAgent adsAgent) {
    return new GetMyAdsUseCase(authenticationAgent, adsAgent);
  }
}
