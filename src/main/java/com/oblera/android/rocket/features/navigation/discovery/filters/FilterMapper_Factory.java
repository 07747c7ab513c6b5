/*
 * Supplies FilterMapper instances to the injection graph from four providers. create only stores
 * the providers; each get asks every provider for a value and builds a new FilterMapper, so no
 * mapper is cached here. newFilterMapper builds one directly from ready instances.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterAgent;
import com.oblera.android.rocket.utils.StringsAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterMapper_Factory implements Factory<FilterMapper> {

  private final Provider<SortOrderFilterAgent> sortOrderFilterAgentProvider;
  private final Provider<CategoriesAgent> categoriesAgentProvider;
  private final Provider<RegionsAgent> regionsAgentProvider;
  private final Provider<StringsAgent> stringsAgentProvider;

  /**
   * Stores providers only; no dependency is fetched until get.
   */
  public FilterMapper_Factory(Provider<SortOrderFilterAgent> sortOrderFilterAgentProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<RegionsAgent> regionsAgentProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    this.sortOrderFilterAgentProvider = sortOrderFilterAgentProvider;
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.regionsAgentProvider = regionsAgentProvider;
    this.stringsAgentProvider = stringsAgentProvider;
  }

  @Override
  public FilterMapper get() {
    // Arguments follow the FilterMapper constructor's order: sort order, categories, regions,
    // strings.
    return new FilterMapper(sortOrderFilterAgentProvider.get(), categoriesAgentProvider.get(),
        regionsAgentProvider.get(), stringsAgentProvider.get());
  }

  /**
   * Static entry point that DaggerFiltersComponent.initialize uses to wire the mapper.
   */
  public static Factory<FilterMapper> create(
      Provider<SortOrderFilterAgent> sortOrderFilterAgentProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<RegionsAgent> regionsAgentProvider, Provider<StringsAgent> stringsAgentProvider) {
    return new FilterMapper_Factory(sortOrderFilterAgentProvider, categoriesAgentProvider,
        regionsAgentProvider, stringsAgentProvider);
  }

  /**
   * Proxies {@link FilterMapper(SortOrderFilterAgent, CategoriesAgent, RegionsAgent, StringsAgent)}.
   */
  public static FilterMapper newFilterMapper(SortOrderFilterAgent sortOrderFilterAgent,
      CategoriesAgent categoriesAgent,
      RegionsAgent regionsAgent, StringsAgent stringsAgent) {
    // Being in the same package, this can reach FilterMapper's package-private constructor without
    // any providers.
    return new FilterMapper(sortOrderFilterAgent, categoriesAgent, regionsAgent, stringsAgent);
  }
}
