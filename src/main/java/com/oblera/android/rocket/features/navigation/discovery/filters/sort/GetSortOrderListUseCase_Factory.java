/*
 * Dagger factory for GetSortOrderListUseCase. It holds providers for the two constructor arguments
 * plus a members injector. Each get() builds a fresh use case from the current provider values,
 * then runs member injection on it before returning it.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import com.oblera.android.rocket.utils.StringsAgent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSortOrderListUseCase_Factory implements Factory<GetSortOrderListUseCase> {
  /**
   * Applied to each new instance after the constructor has run, through
   * MembersInjectors.injectMembers.
   */
  private final MembersInjector<GetSortOrderListUseCase> getSortOrderListUseCaseMembersInjector;

  private final Provider<SortOrderFilterAgent> sortOrderFilterAgentProvider;

  private final Provider<StringsAgent> stringsAgentProvider;

  public GetSortOrderListUseCase_Factory(
      MembersInjector<GetSortOrderListUseCase> getSortOrderListUseCaseMembersInjector,
      Provider<SortOrderFilterAgent> sortOrderFilterAgentProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    this.getSortOrderListUseCaseMembersInjector = getSortOrderListUseCaseMembersInjector;
    this.sortOrderFilterAgentProvider = sortOrderFilterAgentProvider;
    this.stringsAgentProvider = stringsAgentProvider;
  }

  /**
   * The providers are asked on every call, so whether the agent and the strings helper are shared
   * depends on their bindings, not on this factory.
   */
  @Override
  public GetSortOrderListUseCase get() {    return MembersInjectors.injectMembers(getSortOrderListUseCaseMembersInjector, new GetSortOrderListUseCase(sortOrderFilterAgentProvider.get(), stringsAgentProvider.get()));  }

  /**
   * Static entry point. It only stores the three arguments, so no dependency is resolved until
   * get() is called.
   */
  public static Factory<GetSortOrderListUseCase> create(
      MembersInjector<GetSortOrderListUseCase> getSortOrderListUseCaseMembersInjector, 
      Provider<SortOrderFilterAgent> sortOrderFilterAgentProvider, 
      Provider<StringsAgent> stringsAgentProvider) {
    return new GetSortOrderListUseCase_Factory(getSortOrderListUseCaseMembersInjector, sortOrderFilterAgentProvider, stringsAgentProvider);
  }
}
