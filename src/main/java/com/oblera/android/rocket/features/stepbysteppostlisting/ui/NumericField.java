/*
 * Single-line text field limited to whole-number entry, which drops one leading zero from
 * multi-digit input.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.northstarui.components.textinput.TextInputField;

public class NumericField extends SingleLineEditTextField {

    public NumericField(Context context,
                        FieldDefinition fieldDefinition,
                        StepByStepPostListingEventTracker tracker) {
        super(context, fieldDefinition, tracker);
        // Runs after the superclass has created textInputField; the null checks skip the change if
        // it has no edit text.
        setNumericType(textInputField);
    }

    @Override
    public View getView() {
        return textInputField;
    }

    private void setNumericType(TextInputField textField) {
        if (textField != null && textField.getEditText() != null) {
            textField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    String filterContent(String s) {
        // clears numbers starting with zero
        if (s.startsWith("0") && s.length() > 1 ) {
            return s.replaceFirst("0", "");
        }
        return s;
    }
}
