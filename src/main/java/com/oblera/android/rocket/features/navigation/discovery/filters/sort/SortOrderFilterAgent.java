/*
 * Thin pass-through between the sort feature and SortOrderFilterLocalDataSource. It exposes the
 * option list as a Single and offers a lookup by key.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class SortOrderFilterAgent {

    private final SortOrderFilterLocalDataSource sortOrderFilterLocalDataSource;

    @Inject
    public SortOrderFilterAgent(SortOrderFilterLocalDataSource sortOrderFilterLocalDataSource) {
        this.sortOrderFilterLocalDataSource = sortOrderFilterLocalDataSource;
    }

    Single<List<SortOrder>> getSortOrderList() {
        return sortOrderFilterLocalDataSource.getSortOrderList();
    }

    /**
     * Returns null when no option has the given key, exactly as the data source does.
     */
    public SortOrder getSortOrderByKey(String sortOrderKey) {
        return sortOrderFilterLocalDataSource.getSortOrderByKey(sortOrderKey);
    }
}
