/*
 * Dagger Factory for GetFiltersUseCase. It keeps providers for the two agents and the mapper, and
 * on each get it resolves them and constructs a new use case. newGetFiltersUseCase builds one from
 * instances that are already resolved.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFiltersUseCase_Factory implements Factory<GetFiltersUseCase> {

    /**
     * One Provider per constructor parameter, in constructor order.
     */
    private final Provider<FiltersAgent> filtersAgentProvider;
    private final Provider<CategoryFiltersAgent> categoryFiltersAgentProvider;
    private final Provider<FilterMapper> filterMapperProvider;

    public GetFiltersUseCase_Factory(Provider<FiltersAgent> filtersAgentProvider,
            Provider<CategoryFiltersAgent> categoryFiltersAgentProvider,
            Provider<FilterMapper> filterMapperProvider) {

        this.filtersAgentProvider = filtersAgentProvider;
        this.categoryFiltersAgentProvider = categoryFiltersAgentProvider;
        this.filterMapperProvider = filterMapperProvider;
    }

    /**
     * Each call returns a new instance, with the providers resolved in constructor order.
     */
    @Override
    public GetFiltersUseCase get() {
        return new GetFiltersUseCase(
                filtersAgentProvider.get(), categoryFiltersAgentProvider.get(), filterMapperProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get runs.
     */
    public static Factory<GetFiltersUseCase> create(Provider<FiltersAgent> filtersAgentProvider,
            Provider<CategoryFiltersAgent> categoryFiltersAgentProvider,
            Provider<FilterMapper> filterMapperProvider) {
        return new GetFiltersUseCase_Factory(
                filtersAgentProvider, categoryFiltersAgentProvider, filterMapperProvider);
    }

    public static GetFiltersUseCase newGetFiltersUseCase(FiltersAgent filtersAgent,
            CategoryFiltersAgent categoryFiltersAgent, FilterMapper filterMapper) {
        return new GetFiltersUseCase(filtersAgent, categoryFiltersAgent, filterMapper);
    }
}
