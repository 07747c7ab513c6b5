/*
 * Builds a comma-separated, alphabetically sorted string of display names for the options whose
 * values appear among the selected values. A null or empty selection yields an empty string. A
 * selection that contains the metadata.any marker also yields an empty string.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters;

import com.oblera.android.rocket.features.navigation.discovery.filters.Value;
import com.oblera.android.rocket.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;

public abstract class MultiListCategoryFilter extends TypedCategoryFilter {

    @Override
    public String getValue() {
        java.util.List<Value> values = categoryFilter.getValues();
        categoryFilter.setValues(values);

        java.util.List<String> selectedValues = categoryFilter.getSelectedValues();
        String namesSelected = "";
        if (!ListUtils.isListNullOrEmpty(selectedValues)) {
            // The any check runs only after the null and empty check, because isAnySelected
            // iterates the selected list directly.
            if (isAnySelected()) {
                return "";
            }
            namesSelected = getSelectedItemList(getValueNameList(selectedValues, values)).toString();
        }
        return namesSelected;
    }

    private java.util.List<String> getValueNameList(java.util.List<String> selectedValues,
            java.util.List<Value> values) {
        java.util.List<String> names = new ArrayList<>();
        for (Value value : values) {
            // Names are collected in option order and sorted afterwards. A selected value with no
            // matching option is simply dropped.
            if (selectedValues.contains(value.value())) {
                names.add(value.name());
            }
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Example: [Blue, Red] becomes "Blue, Red". A single name gets no separator, and an empty list
     * gives an empty builder.
     */
    private StringBuilder getSelectedItemList(java.util.List<String> names) {
        StringBuilder result = new StringBuilder();
        int lastPos = names.size() - 1;
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            if (i != lastPos) {
                result.append(name).append(", ");
            } else {
                result.append(name);
            }
        }
        return result;
    }

    private boolean isAnySelected() {
        for (String value : categoryFilter.getSelectedValues()) {
            if ("metadata.any".equals(value)) {
                return true;
            }
        }
        return false;
    }
}
