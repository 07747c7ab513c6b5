package com.oblera.android.rocket.northstarui.components.textinput;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * Text input according to the NorthStar specs: a title above the EditText it wraps, an optional
 * description below it and an error message that replaces the description.
 */
public class TextInputField extends TextInputLayout {

    public TextInputField(Context context) {
        super(context);
    }

    public TextInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        setHint(title);
    }

    public void setDescription(String description) {
        setHelperText(description);
    }

    /**
     * Limits the wrapped EditText to the given number of characters.
     */
    public void setMaxTextLength(Integer maxLength) {
        if (getEditText() != null) {
            getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }
}
