/*
 * Signs in, opens the profile settings through the toolbar's edit action, then opens the
 * preferences screen, where a top category expands into sub-categories to tick. Saving must finish
 * the screen and store the ids of the picked sub-categories on the server's profile. Opening the
 * screen again must show those picks as checked and the others unchecked. preferences() holds the
 * steps from settings to a loaded category list, and both openings use it.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;

import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** Preference categories, picked from the profile settings and kept in the profile. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceJobsTest {

    /**
     * Account id of the signed-in user, used to read the stored profile from the server.
     */
    private static final String ANA = "5b1c0a9e-1d2f-4c3b-9a10-000000000001";
    private static final String SETTINGS = "com.oblera.android.rocket.features.profile.settings.ProfileSettingsActivity";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickedSubCategoriesAreSavedToTheProfileAndShownAgain() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        // The toolbar's menu is filled after the screen appears, so the wait looks for the edit
        // action itself, not only for the toolbar.
        assertTrue(AppDriver.waitForView(main, view -> view.getId() == R.id.toolbar && view instanceof Toolbar
                && ((Toolbar) view).getMenu().findItem(R.id.profile_edit_action) != null, 10_000));
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.profile_edit_action, 0);
        Activity settings = AppDriver.follow(main, SETTINGS, 10_000);

        Activity prefs = preferences(settings);
        SignInJobsTest.tapText(prefs, "Electrónica");
        // Sub-category labels end with a space, so they are matched with it. Tapping the top
        // category makes them appear.
        assertTrue(AppDriver.waitForView(prefs, AppDriver.hasText("Celulares "), 5_000));
        SignInJobsTest.tapText(prefs, "Celulares ");
        SignInJobsTest.tapText(prefs, "Videojuegos ");
        prefs.findViewById(R.id.user_preferences_bottom_button).performClick();

        assertTrue(AppDriver.waitForView(prefs, view -> prefs.isFinishing(), 10_000));
        // The two picks are stored as ids "3010" and "3030", in that order, under
        // preferences.categories.
        assertEquals(Arrays.asList("3010", "3030"), ((Map<?, ?>) server.profile(ANA).get("preferences")).get("categories"));

        // After the finish, follow goes from the finished preferences screen back to settings,
        // which is still open, and preferences are opened anew.
        Activity again = preferences(AppDriver.follow(prefs, SETTINGS, 5_000));
        SignInJobsTest.tapText(again, "Electrónica");
        // It is the checked state, not only presence, that tells a saved pick from the rest of the
        // list.
        assertTrue(AppDriver.waitForView(again, view -> view instanceof CheckedTextView
                && "Videojuegos ".contentEquals(((CheckedTextView) view).getText()) && ((CheckedTextView) view).isChecked(), 5_000));
        assertTrue(AppDriver.waitForView(again, view -> view instanceof CheckedTextView
                && "Computadoras ".contentEquals(((CheckedTextView) view).getText()) && !((CheckedTextView) view).isChecked(), 5_000));
    }

    /** From the settings screen: the preferences cell, and the server's categories shown. */
    private static Activity preferences(Activity settings) {
        // The cell is waited for before findViewById, since the settings list may still be
        // filling.
        AppDriver.waitForView(settings, view -> view.getId() == R.id.option_cell_preferences, 10_000);
        settings.findViewById(R.id.option_cell_preferences).performClick();
        Activity prefs = AppDriver.follow(settings, AppDriver.USER_PREFERENCE_ACTIVITY, 10_000);
        // The top category's name shows once the server's categories have loaded, so the caller
        // can tap at once.
        assertTrue(AppDriver.waitForView(prefs, AppDriver.hasText("Electrónica"), 10_000));
        return prefs;
    }
}
