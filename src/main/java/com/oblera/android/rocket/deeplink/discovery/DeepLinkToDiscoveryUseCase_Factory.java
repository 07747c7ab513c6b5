/*
 * Dagger factory for DeepLinkToDiscoveryUseCase, whose @Inject constructor is package-private.
 * get() takes one instance from each of four providers, in the constructor's parameter order, and
 * constructs a new use case on every call. Each caller therefore gets its own handler field,
 * untouched by updateFilters calls made on other instances. create() wraps the constructor, and
 * newDeepLinkToDiscoveryUseCase builds a use case from instances the caller already holds, without
 * providers.
 */
package com.oblera.android.rocket.deeplink.discovery;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkToDiscoveryUseCase_Factory implements Factory<DeepLinkToDiscoveryUseCase> {
  /**
   * The providers below are queried only inside get(), once each per call.
   */
  private final Provider<FiltersAgent> filtersAgentProvider;
  private final Provider<FilterMapper> filterMapperProvider;
  private final Provider<CategoryFiltersAgent> categoryFiltersAgentProvider;
  private final Provider<SaveNumericRangeCategoryFilterUseCase>
      saveNumericRangeCategoryFilterUseCaseProvider;

  /**
   * Only stores the providers; none of them is called here.
   */
  public DeepLinkToDiscoveryUseCase_Factory(
      Provider<FiltersAgent> filtersAgentProvider,
      Provider<FilterMapper> filterMapperProvider,
      Provider<CategoryFiltersAgent> categoryFiltersAgentProvider,
      Provider<SaveNumericRangeCategoryFilterUseCase>
          saveNumericRangeCategoryFilterUseCaseProvider) {
    this.filtersAgentProvider = filtersAgentProvider;
    this.filterMapperProvider = filterMapperProvider;
    this.categoryFiltersAgentProvider = categoryFiltersAgentProvider;
    this.saveNumericRangeCategoryFilterUseCaseProvider = saveNumericRangeCategoryFilterUseCaseProvider;
  }

  @Override
  public DeepLinkToDiscoveryUseCase get() {
    // Builds a fresh use case each time, with no null check on the result, since a constructor
    // cannot return null.
    return new DeepLinkToDiscoveryUseCase(
        filtersAgentProvider.get(),
        filterMapperProvider.get(),
        categoryFiltersAgentProvider.get(),
        saveNumericRangeCategoryFilterUseCaseProvider.get());
  }

  /**
   * Static entry point taking the providers in the same order as the constructor.
   */
  public static Factory<DeepLinkToDiscoveryUseCase> create(
      Provider<FiltersAgent> filtersAgentProvider,
      Provider<FilterMapper> filterMapperProvider,
      Provider<CategoryFiltersAgent> categoryFiltersAgentProvider,
      Provider<SaveNumericRangeCategoryFilterUseCase>
          saveNumericRangeCategoryFilterUseCaseProvider) {
    return new DeepLinkToDiscoveryUseCase_Factory(
        filtersAgentProvider,
        filterMapperProvider,
        categoryFiltersAgentProvider,
        saveNumericRangeCategoryFilterUseCaseProvider);
  }

  /**
   * Public route to the package-private constructor, so code outside this package can build a use
   * case from ready instances.
   */
  public static DeepLinkToDiscoveryUseCase newDeepLinkToDiscoveryUseCase(
      FiltersAgent filtersAgent,
      FilterMapper filterMapper,
      CategoryFiltersAgent categoryFiltersAgent,
      SaveNumericRangeCategoryFilterUseCase saveNumericRangeCategoryFilterUseCase) {
    return new DeepLinkToDiscoveryUseCase(
        filtersAgent,
        filterMapper,
        categoryFiltersAgent,
        saveNumericRangeCategoryFilterUseCase);
  }
}
