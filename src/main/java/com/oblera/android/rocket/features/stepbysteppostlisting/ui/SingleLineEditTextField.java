/*
 * Text field kept to one line: any carriage return or line feed in the content is turned into a
 * space, and the edit text is given a minimum of one line.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.content.Context;
import android.widget.EditText;

import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;

public class SingleLineEditTextField extends EditTextField {

    private static final String NEW_LINE_SYMBOL = "[\\n\\r]";
    private static final int MINIMUM_NUMBER_OF_LINES = 1;

    public SingleLineEditTextField(Context context,
                                   FieldDefinition fieldDefinition,
                                   StepByStepPostListingEventTracker tracker) {
        super(context, fieldDefinition, tracker);
        setHeight(textInputField.getEditText());
    }

    private void setHeight(EditText editText) {
        editText.setMinLines(MINIMUM_NUMBER_OF_LINES);
    }


    @Override
    String filterContent(String originalText) {
        // Each break character is replaced separately, so "a\r\nb" becomes "a", then two spaces,
        // then "b".
        return originalText.replaceAll(NEW_LINE_SYMBOL, " ");
    }
}
