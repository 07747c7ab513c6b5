/*
 * Checks that TextInputField shows an error message and clears it again when given null.
 */
package com.oblera.android.rocket.northstarui.components.textinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextInputFieldTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.oblera.android.rocket.R.style.RocketTheme);

    @Test
    public void showsAndClearsAnError() {
        // Built the way the post-listing text field builds it.
        TextInputField field = new TextInputField(context);
        field.setTitle("Title");
        // An EditText child is added, as the post-listing field holds its input.
        field.addView(new EditText(context));

        field.setError("Max must be greater than min");
        // getError returns a CharSequence, so it is turned into a String for the comparison.
        assertEquals("Max must be greater than min", field.getError().toString());

        field.setError(null);
        // Null clears the error outright instead of leaving an empty message.
        assertNull(field.getError());
    }
}
