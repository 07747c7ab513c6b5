/*
 * Creates GetUserPreferencesCategoriesUseCase instances from a profile-agent provider and a
 * categories-agent provider. The static create only stores both providers, and nothing is resolved
 * until get. get asks each provider for its value and builds a new use case on every call, so
 * callers never share an instance.
 */
package com.oblera.android.rocket.features.userpreferences;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.profile.ProfileAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserPreferencesCategoriesUseCase_Factory
    implements Factory<GetUserPreferencesCategoriesUseCase> {
  private final Provider<ProfileAgent> profileAgentProvider;

  private final Provider<CategoriesAgent> categoriesAgentProvider;

  public GetUserPreferencesCategoriesUseCase_Factory(
      Provider<ProfileAgent> profileAgentProvider,
      Provider<CategoriesAgent> categoriesAgentProvider) {
    this.profileAgentProvider = profileAgentProvider;
    this.categoriesAgentProvider = categoriesAgentProvider;
  }

  /**
   * Both agents are fetched here, at call time, not when the factory is created.
   */
  @Override
  public GetUserPreferencesCategoriesUseCase get() {
    return new GetUserPreferencesCategoriesUseCase(
        profileAgentProvider.get(), categoriesAgentProvider.get());
  }

  public static Factory<GetUserPreferencesCategoriesUseCase> create(
      Provider<ProfileAgent> profileAgentProvider,
      Provider<CategoriesAgent> categoriesAgentProvider) {
    return new GetUserPreferencesCategoriesUseCase_Factory(
        profileAgentProvider, categoriesAgentProvider);
  }
}
