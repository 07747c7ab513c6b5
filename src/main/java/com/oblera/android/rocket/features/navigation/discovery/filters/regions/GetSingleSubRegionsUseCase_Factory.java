/*
 * Supplies GetSingleSubRegionsUseCase for dependency injection by constructing it with a
 * RegionsAgent from the provider and then applying the members injector to the new instance. The
 * factory leaves regionId unset, so whoever receives the use case must still call setRegionId
 * before loading items.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSingleSubRegionsUseCase_Factory implements Factory<GetSingleSubRegionsUseCase> {
  private final MembersInjector<GetSingleSubRegionsUseCase> getSingleSubRegionsUseCaseMembersInjector;
  private final Provider<RegionsAgent> regionsAgentProvider;

  public GetSingleSubRegionsUseCase_Factory(MembersInjector<GetSingleSubRegionsUseCase> getSingleSubRegionsUseCaseMembersInjector, Provider<RegionsAgent> regionsAgentProvider) {
    this.getSingleSubRegionsUseCaseMembersInjector = getSingleSubRegionsUseCaseMembersInjector;
    this.regionsAgentProvider = regionsAgentProvider;
  }

  @Override
  public GetSingleSubRegionsUseCase get() {
    // Each get() builds a new use case, so a regionId set on one instance never carries over to
    // another.
    return MembersInjectors.injectMembers(getSingleSubRegionsUseCaseMembersInjector, new GetSingleSubRegionsUseCase(regionsAgentProvider.get()));
  }

  public static Factory<GetSingleSubRegionsUseCase> create(MembersInjector<GetSingleSubRegionsUseCase> getSingleSubRegionsUseCaseMembersInjector, Provider<RegionsAgent> regionsAgentProvider) {
    return new GetSingleSubRegionsUseCase_Factory(getSingleSubRegionsUseCaseMembersInjector, regionsAgentProvider);
  }
}
