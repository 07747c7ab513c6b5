/*
 * Builds GetCategoryFilterUseCase instances for the dependency graph. Each get() pulls
 * dependencies from the two providers, constructs the use case, then lets the members injector
 * fill any injected fields before returning it. create is a static shorthand for the constructor
 * and takes the same three arguments.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.utils.StringsAgent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCategoryFilterUseCase_Factory
    implements Factory<GetCategoryFilterUseCase> {
  /**
   * Applied only after construction, so field injection always sees a fully built object.
   */
  private final MembersInjector<GetCategoryFilterUseCase>
      getCategoryFilterUseCaseMembersInjector;

  private final Provider<CategoryFiltersAgent> categoryFiltersAgentProvider;

  private final Provider<StringsAgent> stringsAgentProvider;

  public GetCategoryFilterUseCase_Factory(
      MembersInjector<GetCategoryFilterUseCase> getCategoryFilterUseCaseMembersInjector,
      Provider<CategoryFiltersAgent> categoryFiltersAgentProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    this.getCategoryFilterUseCaseMembersInjector = getCategoryFilterUseCaseMembersInjector;
    this.categoryFiltersAgentProvider = categoryFiltersAgentProvider;
    this.stringsAgentProvider = stringsAgentProvider;
  }

  /**
   * Each call makes a new use case. The agents it receives are whatever the providers return at
   * that moment, shared or fresh.
   */
  @Override
  public GetCategoryFilterUseCase get() {
    return MembersInjectors.injectMembers(
        getCategoryFilterUseCaseMembersInjector,
        new GetCategoryFilterUseCase(
            categoryFiltersAgentProvider.get(), stringsAgentProvider.get()));
  }

  public static Factory<GetCategoryFilterUseCase> create(
      MembersInjector<GetCategoryFilterUseCase> getCategoryFilterUseCaseMembersInjector,
      Provider<CategoryFiltersAgent> categoryFiltersAgentProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    return new GetCategoryFilterUseCase_Factory(
        getCategoryFilterUseCaseMembersInjector,
        categoryFiltersAgentProvider,
        stringsAgentProvider);
  }
}
