/*
 * Turns the raw sort-order list from SortOrderFilterAgent into entries ready for display.
 * getSortOrderList maps the emitted list, and each entry is rebuilt with its key and a name looked
 * up by string resource id through StringsAgent.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleUseCase;
import com.oblera.android.rocket.utils.StringsAgent;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

class GetSortOrderListUseCase extends SingleUseCase {

    private final SortOrderFilterAgent sortOrderFilterAgent;
    private final StringsAgent stringsAgent;

    @Inject
    GetSortOrderListUseCase(SortOrderFilterAgent sortOrderFilterAgent, StringsAgent stringsAgent) {
        this.sortOrderFilterAgent = sortOrderFilterAgent;
        this.stringsAgent = stringsAgent;
    }

    /**
     * The name lookup runs inside map, so it runs on whatever scheduler the subscriber chooses;
     * the presenter subscribes on io.
     */
    Single<List<SortOrder>> getSortOrderList() {
        return sortOrderFilterAgent.getSortOrderList()
                .map(this::createSortOrderList);
    }

    private List<SortOrder> createSortOrderList(List<SortOrder> sortOrders) {
        List<SortOrder> list = new ArrayList<>();
        for (SortOrder sortOrder : sortOrders) {
            list.add(createSortOrder(sortOrder));
        }
        return list;
    }

    /**
     * Builds a new SortOrder instead of changing the input, so the source list keeps its resource
     * ids. The copy carries only a key and a name, and its nameResId stays 0.
     */
    private SortOrder createSortOrder(SortOrder sortOrder) {
        return SortOrder.Builder.create()
                .withKey(sortOrder.getKey())
                .withName(stringsAgent.findById(sortOrder.getNameResId()))
                .build();
    }
}
