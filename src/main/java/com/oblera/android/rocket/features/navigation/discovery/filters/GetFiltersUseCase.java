/*
 * Builds the items for the filters screen from the saved filter state. The base list holds sort
 * and category, plus location and region when build flags allow. A second list holds the selected
 * category's filters, sorted by name. Hierarchical category filters are enabled only when their
 * parent has a real value, and their selection is cleared and saved when the parent value changes,
 * using a caretaker stored per filter id in CategoryFiltersAgent. The saved filters can also be
 * backed up and copied back on cancel.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical.HierarchicalUtils;
import com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical.HierarchicalValueCareTaker;
import com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical.HierarchicalValueOriginator;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.CategoryFilterItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.CategoryItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.FilterItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.LocationItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.RegionItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.SortOrderItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrder;
import com.oblera.android.rocket.rest.model.ads.AttributeType;
import com.oblera.android.rocket.rest.model.ads.LocationWithRadius;
import com.oblera.android.rocket.rest.model.ads.Region;
import com.oblera.android.rocket.utils.StringUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

class GetFiltersUseCase {

    private final FiltersAgent filtersAgent;
    private final CategoryFiltersAgent categoryFiltersAgent;
    private final FilterMapper filterMapper;

    @Inject
    GetFiltersUseCase (FiltersAgent filtersAgent, CategoryFiltersAgent categoryFiltersAgent, FilterMapper filterMapper) {
        this.filtersAgent = filtersAgent;
        this.categoryFiltersAgent = categoryFiltersAgent;
        this.filterMapper = filterMapper;
    }

    Single<List<FilterItem>> getFilterList() {
        // fromCallable defers building until subscription, so the list is assembled on the
        // caller's subscribe scheduler, which is io in the presenter.
        return Single.fromCallable(() -> createFilterList());
    }

    Single<List<FilterItem>> getCategoryFilterList() {
        // The category id is read when this method is called, not when the Single is subscribed.
        String categoryId = filtersAgent.getFilters().getCategoryId();
        return categoryFiltersAgent.getCategoryFilters(categoryId)
                .map(
                        categoryFilterList -> createCategoryFilterList(categoryFilterList)
                );
    }

    void backupFilters() {
        filtersAgent.buildBackupFilters();
    }

    void restoreBackupFilters() {
        // Copies each of the five backed-up fields back through the agent's save methods;
        // queryText is included even though it has no item in the list.
        Filters filters = filtersAgent.readBackupFilters();
        filtersAgent.saveCategoryId(filters.getCategoryId());
        filtersAgent.saveSortOrderKey(filters.getSortOrderKey());
        filtersAgent.saveQueryText(filters.getQueryText());
        filtersAgent.saveRegionId(filters.getRegionId());
        filtersAgent.saveLocationWithRadius(filters.getLocationWithRadius());
    }

    private List<FilterItem> createFilterList() {
        List<FilterItem> filterList = new ArrayList<>();
        // The order here is the display order: sort, category, then location and region when their
        // flags allow.
        filterList.add(getSortOrderItem());
        filterList.add(getCategoryItem());
        if (Constants.BUYER_LOCATION_ENABLED) {
            filterList.add(getLocationItem());
        }
        if (Constants.REGIONS_ENABLED && !Constants.HIDE_REGION_FILTER) {
            filterList.add(getRegionItem());
        }
        // Drops any null elements, so the view receives only real items.
        filterList.removeAll(Collections.singletonList(null));
        return filterList;
    }

    /**
     * Each of these four getters reads the current filters from the agent at call time and maps
     * keys or ids through FilterMapper where needed.
     */
    SortOrderItem getSortOrderItem() {
        String sortOrderKey = filtersAgent.getFilters().getSortOrderKey();
        SortOrder sortOrder = filterMapper.getSortOrderByKey(sortOrderKey);
        return new SortOrderItem(sortOrder);
    }

    LocationItem getLocationItem() {
        LocationWithRadius location = filtersAgent.getFilters().getLocationWithRadius();
        return new LocationItem(location);
    }

    RegionItem getRegionItem() {
        String regionId = filtersAgent.getFilters().getRegionId();
        Region region = filterMapper.getRegionById(regionId);
        return new RegionItem(region);
    }

    CategoryItem getCategoryItem() {
        String categoryId = filtersAgent.getFilters().getCategoryId();
        Category category = filterMapper.getCategoryById(categoryId);
        return new CategoryItem(category);
    }

    private List<FilterItem> createCategoryFilterList(List<CategoryFilter> categoryFilterList) {
        List<FilterItem> filterItemList = new ArrayList<>();
        // Sorts the caller's list in place before wrapping, so the output follows that order.
        sortCategoryFilterList(categoryFilterList);
        for (CategoryFilter categoryFilter : categoryFilterList) {
            CategoryFilterItem categoryFilterItem = new CategoryFilterItem(categoryFilter);
            // Runs for each item while the list is built, so enabled state and any clearing are
            // settled before the list is emitted.
            updateHierarchicalFilters(categoryFilterItem);
            filterItemList.add(categoryFilterItem);
        }
        return filterItemList;
    }

    private void sortCategoryFilterList(List<CategoryFilter> categoryFilterList) {
        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha" because uppercase
        // letters have lower character codes.
        Collections.sort(categoryFilterList, (categoryFilter1, categoryFilter2) -> categoryFilter1.getName().compareTo(categoryFilter2.getName()));
    }

    private void updateHierarchicalFilters(CategoryFilterItem categoryFilterItem) {
        CategoryFilter categoryFilter = categoryFilterItem.getCategoryFilter();
        if (HierarchicalUtils.isHierarchicalFilter(categoryFilter.getType())) {
            // Fetches the parent synchronously by parentId, on whichever thread is running the
            // map.
            CategoryFilter parentCategoryFilter = categoryFiltersAgent.getCategoryFilterByIdSynchronous(categoryFilter.getParentId());
            String parentValue = parentCategoryFilter.getSelectedValue();
            updateCategoryFilterIfIsNeeded(categoryFilter, parentValue);
            // An empty, null or "metadata.any" parent value leaves the child disabled; for
            // example, a parent set to "" gives enabled false.
            if (StringUtils.isNullOrEmpty(parentValue) || "metadata.any".equals(parentValue)) {
                categoryFilterItem.setEnabled(false);
            } else {
                categoryFilterItem.setEnabled(true);
            }
        }
    }

    private void updateCategoryFilterIfIsNeeded(CategoryFilter categoryFilter, String parentValue) {
        // The caretaker for this filter id carries parent values from one load to the next; a new
        // one is created when the agent has none yet.
        String key = categoryFilter.getFilterId();
        HierarchicalValueCareTaker valueCareTaker = getValueCareTaker(key);
        HierarchicalValueOriginator valueOriginator = new HierarchicalValueOriginator();
        valueOriginator.set(parentValue);
        categoryFiltersAgent.saveHierarchicalParentValue(key, valueCareTaker);
        valueCareTaker.setMementoParentValue(valueOriginator.saveParentValueToMemento());
        String newValue = valueOriginator.getParentValue();
        // The originator is reset to the caretaker's previous memento, read back through the
        // agent, so the check below compares the current parent value with that earlier one.
        valueOriginator.restoreParentValueFromMemento(categoryFiltersAgent.getHierarchicalParentValue(key).getPreviousMementoParentValue());
        if (isNewParentValue(newValue, valueOriginator.getParentValue())) {
            // HierarchicalList holds one selected value, which is emptied to "". Other
            // hierarchical types hold a list of selected values, which is emptied in place. The
            // change is then saved.
            if (AttributeType.HierarchicalList.equals(categoryFilter.getType())) {
                categoryFilter.setSelectedValue("");
            } else {
                categoryFilter.getSelectedValues().clear();
            }
            categoryFiltersAgent.saveCategoryFilter(categoryFilter);
        }
    }


    private HierarchicalValueCareTaker getValueCareTaker(String key) {
        HierarchicalValueCareTaker valueCareTaker = categoryFiltersAgent.getHierarchicalParentValue(key);
        if (valueCareTaker == null) {
            valueCareTaker = new HierarchicalValueCareTaker();
        }
        return valueCareTaker;
    }

    private boolean isNewParentValue(String previousParentValue, String newParentValue) {
        // True only when both values are non-null and differ. For example, "a" and "b" give true,
        // while "a" and null give false, so a missing value never clears the selection.
        return previousParentValue != null && newParentValue != null && !previousParentValue.equals(newParentValue);
    }

}
