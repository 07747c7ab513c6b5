/*
 * Builds GetSingleSubCategoriesUseCase instances for Dagger. get() pulls a CategoriesAgent and a
 * StringsAgent from their providers, constructs the use case with them, and then member-injects
 * the new object before returning it. The static create() only wraps the three arguments in a new
 * factory instance.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.utils.StringsAgent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSingleSubCategoriesUseCase_Factory implements Factory<GetSingleSubCategoriesUseCase> {
  /**
   * Runs after the constructor on each new instance, so injected members never see a half-built
   * use case.
   */
  private final MembersInjector<GetSingleSubCategoriesUseCase> getSingleSubCategoriesUseCaseMembersInjector;
  private final Provider<CategoriesAgent> categoriesAgentProvider;
  private final Provider<StringsAgent> stringsAgentProvider;

  public GetSingleSubCategoriesUseCase_Factory(
      MembersInjector<GetSingleSubCategoriesUseCase> getSingleSubCategoriesUseCaseMembersInjector,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    this.getSingleSubCategoriesUseCaseMembersInjector = getSingleSubCategoriesUseCaseMembersInjector;
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.stringsAgentProvider = stringsAgentProvider;
  }

  @Override
  public GetSingleSubCategoriesUseCase get() {
    // Returns a new use case on every call, and the returned object has no category id set, so
    // callers must still call setCategoryId() before subscribing.
    return MembersInjectors.injectMembers(
        getSingleSubCategoriesUseCaseMembersInjector,
        new GetSingleSubCategoriesUseCase(categoriesAgentProvider.get(), stringsAgentProvider.get()));
  }

  public static Factory<GetSingleSubCategoriesUseCase> create(
      MembersInjector<GetSingleSubCategoriesUseCase> getSingleSubCategoriesUseCaseMembersInjector,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    return new GetSingleSubCategoriesUseCase_Factory(getSingleSubCategoriesUseCaseMembersInjector, categoriesAgentProvider, stringsAgentProvider);
  }
}
