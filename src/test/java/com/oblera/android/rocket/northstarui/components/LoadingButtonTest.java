/*
 * Checks how LoadingButton swaps its button for a progress layout with a label, and that an empty
 * loading text hides the label.
 */
package com.oblera.android.rocket.northstarui.components;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;

import com.oblera.android.rocket.northstarui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingButtonTest {

    @Test
    public void switchesBetweenButtonAndProgress() {
        LoadingButton loadingButton = new LoadingButton(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), com.oblera.android.rocket.R.style.RocketTheme));
        loadingButton.setText("Send");
        // A loading text is set so the label has content to show once loading starts.
        loadingButton.setLoadingText("Sending");
        View button = loadingButton.findViewById(R.id.button);
        View progress = loadingButton.findViewById(R.id.ly_progress);

        loadingButton.setLoading(true);
        // INVISIBLE keeps the button's room while the progress is shown in its place.
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The label shows here because the loading text is not empty; the second test covers the
        // empty case.
        assertEquals(View.VISIBLE, loadingButton.findViewById(R.id.loading_title_textview).getVisibility());

        loadingButton.setLoading(false);
        assertEquals(View.VISIBLE, button.getVisibility());
        // When loading ends the progress goes GONE and takes no room, while the button is VISIBLE
        // again.
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void emptyLoadingTextHidesTheLabel() {
        LoadingButton loadingButton = new LoadingButton(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), com.oblera.android.rocket.R.style.RocketTheme));
        // An empty string alone hides the label, without setLoading ever being called.
        loadingButton.setLoadingText("");

        assertEquals(View.GONE, loadingButton.findViewById(R.id.loading_title_textview).getVisibility());
    }
}
