/*
 * Creates CategoryFilterPresenter for Dagger from three providers, one for each constructor
 * argument, since that constructor is package-private. get() resolves all three providers on every
 * call and passes the results in constructor order: CategoriesAgent, ReadFilterUseCase,
 * SaveFilterUseCase.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryFilterPresenter_Factory implements Factory<CategoryFilterPresenter> {
  private final Provider<CategoriesAgent> categoriesAgentProvider;

  private final Provider<ReadFilterUseCase> readFilterUseCaseProvider;

  private final Provider<SaveFilterUseCase> saveFilterUseCaseProvider;

  public CategoryFilterPresenter_Factory(
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<ReadFilterUseCase> readFilterUseCaseProvider,
      Provider<SaveFilterUseCase> saveFilterUseCaseProvider) {
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.readFilterUseCaseProvider = readFilterUseCaseProvider;
    this.saveFilterUseCaseProvider = saveFilterUseCaseProvider;
  }

  @Override
  public CategoryFilterPresenter get() {
    // Each call yields a new presenter; whether the agent and the use cases are shared between
    // presenters depends on how their providers are scoped.
    return new CategoryFilterPresenter(
        categoriesAgentProvider.get(),
        readFilterUseCaseProvider.get(),
        saveFilterUseCaseProvider.get());
  }

  /**
   * Only stores the providers, so nothing is resolved until get() is called.
   */
  public static Factory<CategoryFilterPresenter> create(
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<ReadFilterUseCase> readFilterUseCaseProvider,
      Provider<SaveFilterUseCase> saveFilterUseCaseProvider) {
    return new CategoryFilterPresenter_Factory(
        categoriesAgentProvider, readFilterUseCaseProvider, saveFilterUseCaseProvider);
  }

  /**
   * Builds a presenter from instances that already exist, without using the providers.
   */
  public static CategoryFilterPresenter newCategoryFilterPresenter(
      CategoriesAgent categoriesAgent,
      ReadFilterUseCase readFilterUseCase,
      SaveFilterUseCase saveFilterUseCase) {
    return new CategoryFilterPresenter(categoriesAgent, readFilterUseCase, saveFilterUseCase);
  }
}
