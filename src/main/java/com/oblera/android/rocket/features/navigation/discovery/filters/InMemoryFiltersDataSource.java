/*
 * Singleton that holds the category id, sort order key and query text in memory. Each starts from
 * a default and is replaced by the save methods.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.Constants;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InMemoryFiltersDataSource {

    private static final String ID_ALL_CATEGORIES = "ALL_CATEGORIES";
    /**
     * The defaults are the Constants sort order, all categories and an empty query, so no getter
     * returns null unless a save passes null.
     */
    private String sortOrderKey = Constants.getDefaultSortOrder();
    private String queryText = "";
    private String categoryId = ID_ALL_CATEGORIES;

    @Inject
    InMemoryFiltersDataSource() {}

    void saveCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    void saveSortOrderKey(String sortOrderKey) {
        this.sortOrderKey = sortOrderKey;
    }

    void saveQueryText(String queryText) {
        this.queryText = queryText;
    }

    String getCategoryId() {
        return categoryId;
    }

    String getSortOrderKey() {
        return sortOrderKey;
    }

    String getQueryText() {
        return queryText;
    }

}
