/*
 * Price input that combines a decimal number field with a "free" switch below it. Turning the
 * switch on disables the input and sets its text to "0"; turning it off re-enables the input,
 * empties it and shows the keyboard. Content filtering strips leading zeros and adds a zero in
 * front of a bare decimal point.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;

public class PriceField extends SingleLineEditTextField {

    private LinearLayout priceLayout;

    public PriceField(Context context,
                      FieldDefinition fieldDefinition,
                      StepByStepPostListingEventTracker tracker) {
        super(context, fieldDefinition, tracker);
        build();
    }

    private void build() {
        priceLayout = new LinearLayout(context);
        priceLayout.setOrientation(LinearLayout.VERTICAL);
        priceLayout.addView(getEditTextView());
        priceLayout.addView(getSwitchView());
    }

    @Override
    public View getView() {
        return priceLayout;
    }

    @Override
    String filterContent(String s) {
        // clears numbers starting with zero
        // unless they contain a decimal delimiter
        if (s.startsWith("0") && !s.startsWith("0.") && s.length() > 1) {
            return s.replaceFirst("0+", "");
        } else if (s.startsWith(".")) {
            return "0" + s;
        }
        return s;
    }

    private View getEditTextView() {
        if (textInputField != null && textInputField.getEditText() != null) {
            // The decimal flag lets the user type a point as well as digits.
            textInputField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        return textInputField;
    }

    private Switch getSwitchView() {
        Switch switchView = new Switch(context);
        switchView.setText(R.string.postad_price_switch_free);
        switchView.setActivated(false);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.northstar_padding_default);
        switchView.setPadding(padding, 0, padding, 0);
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (textInputField != null && textInputField.getEditText() != null) {
                // The inner edit text and its wrapper are enabled or disabled together.
                textInputField.getEditText().setEnabled(!isChecked);
                textInputField.setEnabled(!isChecked);
                // Writing "0" records a free price as a zero amount.
                textInputField.getEditText().setText(isChecked ? "0" : "");
                if (!isChecked) {
                    showKeyboard(textInputField.getEditText());
                }
            }
        });
        return switchView;
    }
}
