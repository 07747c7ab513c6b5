/*
 * Writes a multi-select choice back into a stored category filter. saveFilter loads the filter
 * synchronously by id, replaces its selected values with the given list and saves it through the
 * same agent.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multi;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.utils.ListUtils;
import com.oblera.android.rocket.utils.StringsAgent;

import java.util.List;

import javax.inject.Inject;

/**
 * This use case is responsible for save an update the selected values of a multi list filter
 */
class SaveMultiSelectCategoryFilterUseCase {

    private final CategoryFiltersAgent categoryFiltersAgent;
    private final StringsAgent stringsAgent;

    @Inject SaveMultiSelectCategoryFilterUseCase(CategoryFiltersAgent categoryFiltersAgent,
        StringsAgent stringsAgent) {
        this.categoryFiltersAgent = categoryFiltersAgent;
        this.stringsAgent = stringsAgent;
    }

    /**
     * Stores a MultiSelectFilter model based on the categoryFilterId and the list of filter
     * values
     */
    void saveFilter(String categoryFilterId, List<String> checkedItemNames) {
        CategoryFilter multiSelectFilter = categoryFiltersAgent.getCategoryFilterByIdSynchronous(
            categoryFilterId);

        // When the first checked entry equals the localized any string, a fixed key is inserted
        // ahead of it, for example [Any, Jazz] becomes [metadata.any, Any, Jazz]. The caller's
        // list is changed in place, so it must be mutable.
        if (isAnyOptionSelected(checkedItemNames)) {
            checkedItemNames.add(0, "metadata.any");
        }

        multiSelectFilter.setSelectedValues(checkedItemNames);

        categoryFiltersAgent.saveCategoryFilter(multiSelectFilter);
    }

    private boolean isAnyOptionSelected(List<String> checkedItems) {
        // Null or empty lists count as no any selection, so they are stored as given.
        return !ListUtils.isListNullOrEmpty(checkedItems) && stringsAgent.findById(
            R.string.filters_list_any).equals(checkedItems.get(0));
    }
}
