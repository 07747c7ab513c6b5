/*
 * In-memory source of the available sort options. The constructor fills the list once, adding
 * optional entries when flags in Constants are on. Callers read the list as a Single or look up
 * one entry by key. Entries carry resource ids, not names.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

class SortOrderFilterLocalDataSource {

    private List<SortOrder> sortOrderList = new ArrayList<>();

    @Inject
    SortOrderFilterLocalDataSource() {
        populateSortOrderList();
    }

    Single<List<SortOrder>> getSortOrderList() {
        // fromCallable defers reading the field until subscription, and it emits this same list
        // instance each time.
        return Single.fromCallable(() -> sortOrderList);
    }

    SortOrder getSortOrderByKey(String sortOrderKey) {
        for (SortOrder sortOrder : sortOrderList) {
            if (sortOrder.getKey().equals(sortOrderKey)) {
                return sortOrder;
            }
        }
        // Also reached for a null key, since equals(null) is false.
        return null;
    }

    private void populateSortOrderList() {
        sortOrderList.add(createSortOrder("CREATED_DESC", R.string.created_desc));
        sortOrderList.add(createSortOrder("PRICE_ASC", R.string.price_asc));
        sortOrderList.add(createSortOrder("PRICE_DESC", R.string.price_desc));
        if (Constants.sortByDistanceEnabled) {
            // Inserting at index 0 puts each optional entry first. Relevance is added after
            // distance, so it ends up ahead of it: with both flags on, the order is RELEVANCE,
            // DISTANCE_ASC, CREATED_DESC, PRICE_ASC, PRICE_DESC.
            sortOrderList.add(0, createSortOrder("DISTANCE_ASC", R.string.distance));
        }
        if (Constants.relevanceFeedEnabled) {
            sortOrderList.add(0, createSortOrder("RELEVANCE", R.string.relevance));
        }
    }

    private SortOrder createSortOrder(String key, int resId) {
        return SortOrder.Builder.create()
                .withKey(key)
                .withNameResId(resId)
                .build();
    }
}
