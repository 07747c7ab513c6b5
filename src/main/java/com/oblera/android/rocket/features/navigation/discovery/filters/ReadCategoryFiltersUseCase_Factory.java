/*
 * Dagger Factory for ReadCategoryFiltersUseCase. On every get it resolves its single
 * CategoryFiltersAgent provider and builds a new use case. create only wraps the provider, and
 * newReadCategoryFiltersUseCase builds from an agent that is already resolved.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadCategoryFiltersUseCase_Factory
        implements Factory<ReadCategoryFiltersUseCase> {

    private final Provider<CategoryFiltersAgent> categoryFiltersAgentProvider;

    public ReadCategoryFiltersUseCase_Factory(Provider<CategoryFiltersAgent> categoryFiltersAgentProvider) {
        this.categoryFiltersAgentProvider = categoryFiltersAgentProvider;
    }

    /**
     * The provider is resolved on each call, so each use case gets whatever instance the
     * provider's scope supplies.
     */
    @Override
    public ReadCategoryFiltersUseCase get() {
        return new ReadCategoryFiltersUseCase(categoryFiltersAgentProvider.get());
    }

    public static Factory<ReadCategoryFiltersUseCase> create(
            Provider<CategoryFiltersAgent> categoryFiltersAgentProvider) {
        return new ReadCategoryFiltersUseCase_Factory(categoryFiltersAgentProvider);
    }

    public static ReadCategoryFiltersUseCase newReadCategoryFiltersUseCase(
        CategoryFiltersAgent categoryFiltersAgent) {
        return new ReadCategoryFiltersUseCase(categoryFiltersAgent);
    }
}
