/*
 * Builds a GetPublicProfileUseCase for the profile component, using the PublicProfileAgent
 * provider it was created with; create is the static entry the component calls while wiring.
 */
package com.oblera.android.rocket.features.profile;

import com.oblera.android.rocket.profile.PublicProfileAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPublicProfileUseCase_Factory implements Factory<GetPublicProfileUseCase> {
  private final Provider<PublicProfileAgent> profileAgentProvider;

  public GetPublicProfileUseCase_Factory(Provider<PublicProfileAgent> profileAgentProvider) {
    this.profileAgentProvider = profileAgentProvider;
  }

  @Override
  public GetPublicProfileUseCase get() {
    // Makes a new use case on every call and asks the agent provider for its agent at that moment,
    // not at construction.
    return new GetPublicProfileUseCase(profileAgentProvider.get());
  }

  public static Factory<GetPublicProfileUseCase> create(
      Provider<PublicProfileAgent> profileAgentProvider) {
    return new GetPublicProfileUseCase_Factory(profileAgentProvider);
  }
}
