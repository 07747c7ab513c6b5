/*
 * Creates ProfileSettingsPresenter instances for dependency injection. It holds one provider for
 * the profile agent and one for the logout use case, and on each get() passes their current values
 * to the presenter constructor. create() wraps a pair of providers in a factory, while
 * newProfileSettingsPresenter() takes values that are already resolved and skips the providers.
 */
package com.oblera.android.rocket.features.profile.settings;

import com.oblera.android.rocket.features.navigation.profile.LogoutUseCase;
import com.oblera.android.rocket.profile.ProfileAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSettingsPresenter_Factory
    implements Factory<ProfileSettingsPresenter> {
  private final Provider<ProfileAgent> profileAgentProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public ProfileSettingsPresenter_Factory(
      Provider<ProfileAgent> profileAgentProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.profileAgentProvider = profileAgentProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public ProfileSettingsPresenter get() {
    // Each call builds a new presenter, and each call asks both providers again, so the presenter
    // receives whatever instances those providers hand out at that moment.
    return new ProfileSettingsPresenter(profileAgentProvider.get(), logoutUseCaseProvider.get());
  }

  public static Factory<ProfileSettingsPresenter> create(
      Provider<ProfileAgent> profileAgentProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new ProfileSettingsPresenter_Factory(profileAgentProvider, logoutUseCaseProvider);
  }

  /** Proxies {@link ProfileSettingsPresenter#ProfileSettingsPresenter} */
  public static ProfileSettingsPresenter newProfileSettingsPresenter(ProfileAgent profileAgent,
      LogoutUseCase logoutUseCase) {
    return new ProfileSettingsPresenter(profileAgent, logoutUseCase);
  }
}
