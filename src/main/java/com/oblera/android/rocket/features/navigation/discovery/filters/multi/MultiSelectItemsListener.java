/*
 * Callback that receives the full list of currently selected item strings.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multi;

import java.util.List;

public interface MultiSelectItemsListener {

    void onItemClicked(List<String> selectedItemList);
}
