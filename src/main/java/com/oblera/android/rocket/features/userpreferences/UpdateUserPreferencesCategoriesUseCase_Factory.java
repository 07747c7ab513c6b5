/*
 * Creates UpdateUserPreferencesCategoriesUseCase instances from a profile-agent provider and an
 * analytics provider. create only stores the two providers. get resolves both at call time and
 * constructs a fresh use case on every call, so repeated calls never share an instance.
 */
package com.oblera.android.rocket.features.userpreferences;

import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserPreferencesCategoriesUseCase_Factory
    implements Factory<UpdateUserPreferencesCategoriesUseCase> {
  private final Provider<ProfileAgent> profileAgentProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public UpdateUserPreferencesCategoriesUseCase_Factory(
      Provider<ProfileAgent> profileAgentProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    this.profileAgentProvider = profileAgentProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  /**
   * Both dependencies are resolved here, when get is called, not when the factory is created.
   */
  @Override
  public UpdateUserPreferencesCategoriesUseCase get() {
    return new UpdateUserPreferencesCategoriesUseCase(
        profileAgentProvider.get(), analyticUtilsProvider.get());
  }

  public static Factory<UpdateUserPreferencesCategoriesUseCase> create(
      Provider<ProfileAgent> profileAgentProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    return new UpdateUserPreferencesCategoriesUseCase_Factory(
        profileAgentProvider, analyticUtilsProvider);
  }
}
