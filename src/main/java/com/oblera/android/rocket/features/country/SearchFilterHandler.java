/*
 * Keeps the full item list for an empty query and a searchable tail of it for any other query.
 * setItems stores a read-only view of the items and the sublist that follows the popular section.
 * filter matches a lowercased, trimmed query against each country's name or calling code.
 */
package com.oblera.android.rocket.features.country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Handler to keep the filter and the full data
 */
class SearchFilterHandler {

    private List<CountryCodeItem> filteredItemList;
    private List<CountryCodeItem> itemsList = Collections.emptyList();

    SearchFilterHandler() {
        filteredItemList = Collections.emptyList();
    }

    void setItems(List<CountryCodeItem> items, int popularDataSize) {

        this.itemsList = Collections.unmodifiableList(items);

        // For example, popularDataSize 3 gives a start of 3 + 2 = 5, and popularDataSize 0 gives a
        // start of 1.
        int initialPosition = popularDataSize;
        if (initialPosition == 0) {
            // Popular list may be empty, in this case, it must start after "all" header
            initialPosition++;
        } else {
            // remove header and separator
            initialPosition += 2;
        }
        // subList is a view backed by items; items must have at least initialPosition entries, or
        // subList throws.
        filteredItemList = items.subList(initialPosition, items.size());

    }

    List<CountryCodeItem> filter(CharSequence query) {

        // An empty query returns the full list, headers included; a query of only spaces is not
        // empty, trims to an empty string that every name contains, and so returns every
        // searchable row without the rows before the start index.
        if (query.length() == 0) {
            return itemsList;
        }

        List<CountryCodeItem> toReturn = new ArrayList<>();

        String realQuery = query.toString().toLowerCase(Locale.getDefault()).trim();

        for (CountryCodeItem item : filteredItemList) {

            CountryCodesQuery.Country country = item.getCountry();

            String name = country.countryName().toLowerCase(Locale.getDefault());
            String code = country.callingCode().toLowerCase(Locale.getDefault());

            if (name.contains(realQuery) || code.contains(realQuery)) {
                toReturn.add(item);
            }
        }
        return toReturn;
    }

}
