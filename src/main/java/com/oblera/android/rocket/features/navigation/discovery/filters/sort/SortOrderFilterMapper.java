/*
 * Wraps each SortOrder in a SingleSortOrderItem so the generic single-choice list can show it. The
 * presenter calls apply directly instead of using it inside an Rx chain.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SortOrderFilterMapper implements Function<List<SortOrder>, List<SingleItem>> {

    @Inject
    SortOrderFilterMapper() {

    }

    @Override
    public List<SingleItem> apply(List<SortOrder> sortOrderList) {
        List<SingleItem> singleItemList = new ArrayList<>();
        for (SortOrder sortOrder : sortOrderList) {
            singleItemList.add(new SingleSortOrderItem(sortOrder));
        }
        return singleItemList;
    }
}
