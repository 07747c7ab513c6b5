/*
 * Supplies GetMultiLevelRegionsUseCase for dependency injection. get() constructs the use case
 * with a RegionsAgent taken from its provider. It then runs the members injector over the new
 * object, so any fields it or its superclass mark for injection are filled before it is returned.
 * create wraps both collaborators in a new factory.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetMultiLevelRegionsUseCase_Factory implements Factory<GetMultiLevelRegionsUseCase> {
  private final MembersInjector<GetMultiLevelRegionsUseCase> getMultiLevelRegionsUseCaseMembersInjector;
  private final Provider<RegionsAgent> regionsAgentProvider;

  public GetMultiLevelRegionsUseCase_Factory(
      MembersInjector<GetMultiLevelRegionsUseCase> getMultiLevelRegionsUseCaseMembersInjector,
      Provider<RegionsAgent> regionsAgentProvider) {
    this.getMultiLevelRegionsUseCaseMembersInjector = getMultiLevelRegionsUseCaseMembersInjector;
    this.regionsAgentProvider = regionsAgentProvider;
  }

  @Override
  public GetMultiLevelRegionsUseCase get() {
    // Construction comes first, then field injection runs on that same object.
    return MembersInjectors.injectMembers(
        getMultiLevelRegionsUseCaseMembersInjector,
        new GetMultiLevelRegionsUseCase(regionsAgentProvider.get()));
  }

  public static Factory<GetMultiLevelRegionsUseCase> create(
      MembersInjector<GetMultiLevelRegionsUseCase> getMultiLevelRegionsUseCaseMembersInjector,
      Provider<RegionsAgent> regionsAgentProvider) {
    return new GetMultiLevelRegionsUseCase_Factory(
        getMultiLevelRegionsUseCaseMembersInjector, regionsAgentProvider);
  }
}
