/*
 * Walks from the launcher through the profile tab to sign-up, switches sign-up to its phone path,
 * and opens the calling-code picker. It checks the picker's list, its search and the code that
 * comes back. Each test starts with the server's SMS sign-up setting turned on. The result of the
 * pick is carried back by hand: the picker's result code and intent are fed to the sign-up screen
 * through Robolectric's shadow. The test then checks both the code label and the phone field's
 * prefix.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The calling-code picker of sign-up by phone: the server's popular codes above the app's full
 * list, search, and the pick back on the sign-up screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeJobTest {

    /**
     * Screens are compared by class name string, the form AppDriver.follow takes.
     */
    private static final String SIGNUP_ACTIVITY = "com.oblera.android.rocket.features.signup.SignupActivity";
    private static final String COUNTRY_ACTIVITY = "com.oblera.android.rocket.features.country.CountryCodeSelectionActivity";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.setConfig("app.signup.sms.enabled", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickedCodeFromTheSearchedListComesBackToSignUp() throws Exception {
        Activity navigation = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        navigation.findViewById(R.id.bottomBarItemProfile).performClick();
        Activity signup = AppDriver.follow(navigation, SIGNUP_ACTIVITY, 10_000);
        signup.findViewById(R.id.actionButton).performClick();
        // The pump after the action button lets the screen settle before the country-code control
        // is tapped.
        AppDriver.pump();
        signup.findViewById(R.id.ocv_mobile_country_code).performClick();
        Activity picker = AppDriver.follow(signup, COUNTRY_ACTIVITY, 10_000);
        assertEquals(COUNTRY_ACTIVITY, picker.getClass().getName());

        // The server's popular codes for sign-in, then the full list of the app's raw file.
        assertTrue(AppDriver.waitForView(picker, AppDriver.hasText("España (+34)"), 10_000));
        // Checked right after the popular codes appear, a code from the full list only is not yet
        // among the rendered views.
        assertNull(AppDriver.find(picker.getWindow().getDecorView(), AppDriver.hasText("Haití (+509)")));
        assertTrue(AppDriver.waitForView(picker, AppDriver.hasText("Argentina (+54)"), 5_000));

        ((TextView) picker.findViewById(R.id.search_src_text)).setText("argen");
        // The wait ends once the popular entry is gone, that is, once the search filter has been
        // applied. Looking up the match before that could find a row from the unfiltered list.
        assertTrue(AppDriver.waitForView(picker, view -> AppDriver.find(picker.getWindow().getDecorView(), AppDriver.hasText("España (+34)")) == null, 5_000));
        View argentina = AppDriver.find(picker.getWindow().getDecorView(), AppDriver.hasText("Argentina (+54)"));
        assertNotNull(argentina);
        ((View) argentina.getParent()).performClick();
        AppDriver.pump();

        // The picker finishes on the pick, but Robolectric does not hand its result to the caller
        // by itself.
        assertTrue(picker.isFinishing());
        shadowOf(signup).receiveResult(picker.getIntent(),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // On sign-up the code label reads prefix first, then country, the reverse of the picker's
        // rows.
        assertTrue(AppDriver.waitForView(signup, AppDriver.hasText("+54 Argentina"), 5_000));
        // The phone field takes the picked prefix at once, so the first digit typed is kept.
        TextView phone = signup.findViewById(R.id.identifier_input);
        // The field holds the prefix followed by three spaces. Appending "6" must give "+54   6",
        // so the first typed digit stays after the prefix.
        assertEquals("+54   ", phone.getText().toString());
        phone.append("6");
        AppDriver.pump();
        assertEquals("+54   6", phone.getText().toString());
    }
}
