/*
 * Caps how many characters an EditText accepts, and can show a matching character counter on its
 * TextInputLayout.
 */
package com.oblera.android.rocket.utils;

import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.widget.EditText;

public class EditTextUtils {

    private EditTextUtils() {
    }

    public static void setEditTextLimit(EditText edittext, TextInputLayout inputLayout, int lenghtLimit, boolean counter) {
        // A limit of zero or less changes nothing; setFilters replaces any filters already on the
        // field, so other input filters are dropped.
        if (lenghtLimit > 0) {
            if (edittext != null) {
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenghtLimit)});
            }
            if (counter && inputLayout != null) {
                inputLayout.setCounterEnabled(true);
                inputLayout.setCounterMaxLength(lenghtLimit);
            }
        }
    }

    public static void setEditTextLimit(EditText edittext, int lenghtLimit) {
        if (edittext != null && lenghtLimit > 0) {
            edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenghtLimit)});
        }
    }
}
