/*
 * Builds GetMultiLevelCategoriesUseCase instances for Dagger. Each get() takes a CategoriesAgent
 * and a StringsAgent from their providers and passes them to the constructor. It then runs the
 * members injector over the new object and returns that object. The static create() only stores
 * its three arguments in a new factory, and no provider is called until get() runs.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.utils.StringsAgent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetMultiLevelCategoriesUseCase_Factory implements Factory<GetMultiLevelCategoriesUseCase> {
  /**
   * Applied to every new use case after construction, so any field injection runs after the
   * constructor has set the agents.
   */
  private final MembersInjector<GetMultiLevelCategoriesUseCase> getMultiLevelCategoriesUseCaseMembersInjector;
  private final Provider<CategoriesAgent> categoriesAgentProvider;
  private final Provider<StringsAgent> stringsAgentProvider;

  public GetMultiLevelCategoriesUseCase_Factory(
      MembersInjector<GetMultiLevelCategoriesUseCase> getMultiLevelCategoriesUseCaseMembersInjector,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    this.getMultiLevelCategoriesUseCaseMembersInjector = getMultiLevelCategoriesUseCaseMembersInjector;
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.stringsAgentProvider = stringsAgentProvider;
  }

  @Override
  public GetMultiLevelCategoriesUseCase get() {
    // Each call builds a new use case, so whether two use cases share agent instances depends only
    // on the providers' scopes.
    return MembersInjectors.injectMembers(
        getMultiLevelCategoriesUseCaseMembersInjector,
        new GetMultiLevelCategoriesUseCase(categoriesAgentProvider.get(), stringsAgentProvider.get()));
  }

  public static Factory<GetMultiLevelCategoriesUseCase> create(
      MembersInjector<GetMultiLevelCategoriesUseCase> getMultiLevelCategoriesUseCaseMembersInjector,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    return new GetMultiLevelCategoriesUseCase_Factory(getMultiLevelCategoriesUseCaseMembersInjector, categoriesAgentProvider, stringsAgentProvider);
  }
}
