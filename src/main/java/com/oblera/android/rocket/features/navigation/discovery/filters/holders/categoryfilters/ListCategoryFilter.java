/*
 * Maps the single selected id to the display name of the option with that value. It returns an
 * empty string when the metadata.any marker is selected, when there are no options, or when no
 * option matches.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters;

import com.oblera.android.rocket.features.navigation.discovery.filters.Value;
import com.oblera.android.rocket.utils.ListUtils;

abstract class ListCategoryFilter extends TypedCategoryFilter {

    @Override
    public String getValue() {
        String selectedId = categoryFilter.getSelectedValue();
        // Written fully qualified because the package's own List class shadows java.util.List.
        java.util.List<Value> values = categoryFilter.getValues();
        String valueName = "";

        if (isAnySelected()) {
            return valueName;
        }

        if (!ListUtils.isListNullOrEmpty(values)) {
            for (Value value : values) {
                // Example: selected id 3 with options (1, Red) and (3, Blue) stops at the second
                // option and yields Blue.
                if (value.value() != null && value.value().equals(selectedId)) {
                    valueName = value.name();
                    break;
                }
            }
        }
        return valueName;
    }

    private boolean isAnySelected() {
        return "metadata.any".equals(categoryFilter.getSelectedValue());
    }
}
