/*
 * Turns two text bounds into a NumericRange, treating empty text and zero as no bound. It also
 * checks whether a range's minimum exceeds its maximum.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.utils.StringUtils;

import io.reactivex.annotations.NonNull;

import timber.log.Timber;

public class NumericRangeBuilder {

    private static final Integer ZERO  = 0;

    public static NumericRange buildNumericRange(String min, String max){
        Integer minNumeric = null;
        Integer maxNumeric = null;

        try{
            // min is parsed first. "abc" with "10" leaves both null, while "5" with "x" keeps min
            // 5 and max null, because the exception skips the max assignment.
            minNumeric = getNonZeroIntegerFromString(min);
            maxNumeric = getNonZeroIntegerFromString(max);

        }catch(NumberFormatException ex){
            Timber.e(ex, "Numeric range can only have numeric characters");
        }
        return new NumericRange(minNumeric, maxNumeric);
    }

    private static Integer getNonZeroIntegerFromString(String stringValue) {
        Integer value = null;
        if (!StringUtils.isNullOrEmpty(stringValue)) {
            value = Integer.parseInt(stringValue);
        }
        // Zero becomes null, so zero means no limit; for example, "0" with "50" gives min null and
        // max 50.
        return setToNullIfZero(value);
    }

    private static Integer setToNullIfZero(Integer value) {
        if (value != null && value.equals(ZERO)) {
            return null;
        }
        return value;
    }

    public static boolean isMinMoreThanMax(@NonNull NumericRange numericRange) {
        boolean isMinMoreThanMax = false;
        // A missing bound never counts as out of order. For example, min 10 with max 5 gives true.
        if (numericRange.getMin() != null && numericRange.getMax() != null) {
            isMinMoreThanMax = numericRange.getMin() > numericRange.getMax();
        }
        return isMinMoreThanMax;
    }
}
