/*
 * Gives callers a single category filter by id, together with its values, taken straight from
 * CategoryFiltersAgent.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import io.reactivex.Single;

import javax.inject.Inject;

public class ReadCategoryFiltersUseCase {

    private final CategoryFiltersAgent categoryFiltersAgent;

    @Inject
    ReadCategoryFiltersUseCase(CategoryFiltersAgent categoryFiltersAgent) {
        this.categoryFiltersAgent = categoryFiltersAgent;
    }

    /**
     * Returns the agent's Single unchanged; no scheduler is applied here.
     */
    public Single<CategoryFilter> getCategoryFilterById(String filterId) {
        return categoryFiltersAgent.getCategoryFilterWithValues(filterId);
    }
}
