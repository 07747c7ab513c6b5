package com.oblera.android.rocket.northstarui.components.textinput;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.TextViewCompat;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.oblera.android.rocket.northstarui.R;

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

    /**
     * The title is a line of its own above the EditText, not the floating hint, which would be
     * drawn over the EditText's own hint while the field is empty.
     */
    public void setTitle(String title) {
        setHintEnabled(false);
        TextView titleView = new TextView(getContext());
        TextViewCompat.setTextAppearance(titleView, R.style.NorthstarSmallTextStyle);
        titleView.setText(title);
        addView(titleView, 0);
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
