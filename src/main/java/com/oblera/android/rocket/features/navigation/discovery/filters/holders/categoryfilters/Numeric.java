/*
 * Formats the selected numeric range as a localized label. It chooses among a min-to-max, an
 * up-to-max and an over-min string resource, depending on which bounds are set.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters;

import android.content.res.Resources;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.NumericRange;
import com.oblera.android.rocket.rest.model.ads.AttributeType;
import com.oblera.android.rocket.utils.ResourcesUtils;

public class Numeric extends TypedCategoryFilter {

    @Override
    public String getValue() {
        // A missing filter or a missing selected range both show as an empty label.
        if (categoryFilter == null || categoryFilter.getSelectedRange() == null) {
            return "";
        }
        NumericRange range = categoryFilter.getSelectedRange();
        return getDisplayableString(range);
    }

    @Override
    public AttributeType getFilterType() {
        return AttributeType.Numeric;
    }

    private String getDisplayableString(NumericRange range) {
        String result = "";
        // The bounds are boxed Integers, so null means unset; a bound of zero still counts as set.
        Integer min = range.getMin();
        Integer max = range.getMax();

        // Example: min 10 with max null fails hasRange and hasOnlyMax, matches hasOnlyMin, and
        // formats the over label with 10. If both bounds are null, no branch matches and the empty
        // string is returned.
        if (hasRange(min, max)) {
            Resources resources = ResourcesUtils.getResources();
            result = resources.getString(R.string.filters_numeric_minmax_label, min, max);
        } else if (hasOnlyMax(min, max)) {
            Resources resources = ResourcesUtils.getResources();
            result = resources.getString(R.string.filters_numeric_upto_label, max);
        } else if (hasOnlyMin(min, max)) {
            Resources resources = ResourcesUtils.getResources();
            result = resources.getString(R.string.filters_numeric_over_label, min);
        }
        return result;
    }

    private boolean hasOnlyMax(Integer min, Integer max) {
        return min == null && max != null;
    }

    private boolean hasOnlyMin(Integer min, Integer max) {
        return min != null && max == null;
    }

    private boolean hasRange(Integer min, Integer max) {
        return min != null && max != null;
    }
}
