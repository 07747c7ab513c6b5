/*
 * Wraps the "searchFilters" array of a response, which Gson's SerializedName maps onto a list of
 * SearchFilterEntity that getFilters returns unchanged.
 */
package com.oblera.android.rocket.rest.model.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchFiltersResponse {

    @SerializedName("searchFilters")
    List<SearchFilterEntity> searchFilterEntities;

    public List<SearchFilterEntity> getFilters() {
        return searchFilterEntities;
    }
}
