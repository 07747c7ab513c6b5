/*
 * Signs in by email from the Create tab. The test launches to the main screen, closes the first
 * dialog, opens sign-up, submits the address, reads the code the StubServer issued for it and
 * submits that code. SMS sign-up is turned off before each test, so the identifier field takes an
 * email address. The flow must end on the feature intro of ad insertion, and tapping its call to
 * action finishes the intro with RESULT_OK.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing in from the Create tab ends on the feature intro of ad insertion; its call to action
 * answers OK.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureIntroJobTest {

    private static final String FEATURE_INTRO = "com.oblera.android.rocket.features.featureintro.FeatureIntroActivity";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.setConfig("app.signup.sms.enabled", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInFromCreateShowsTheAdInsertionIntro() throws Exception {
        Activity main = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        // The feed's get-started hint, closed.
        AppDriver.waitForView(main, view -> AppDriver.shownDialog() != null, 10_000);
        AppDriver.shownDialog().dismiss();
        main.findViewById(R.id.bottomBarItemCreate).performClick();
        Activity signup = AppDriver.follow(main, AppDriver.SIGNUP_ACTIVITY, 10_000);
        // Each wait comes before a find and click, because find on a view not yet added would give
        // null and the click would then throw.
        AppDriver.waitForView(signup, view -> view.getId() == R.id.actionButton, 5_000);
        AppDriver.find(signup.getWindow().getDecorView(), view -> view.getId() == R.id.actionButton).performClick();
        AppDriver.waitForView(signup, view -> view.getId() == R.id.identifier_input, 5_000);
        ((TextView) signup.findViewById(R.id.identifier_input)).setText("ana@example.com");
        AppDriver.submit(signup);
        assertTrue(AppDriver.waitForView(signup, view -> view.getId() == R.id.input_code, 10_000));
        // lastCode gives the code the server issued for that address, so no mail is read.
        AppDriver.enterCode(signup, server.lastCode("ana@example.com"));
        AppDriver.submit(signup);

        // The second submit sends the code, and sign-in then moves on to the intro within the
        // limit given.
        Activity intro = AppDriver.follow(signup, FEATURE_INTRO, 15_000);
        assertEquals(FEATURE_INTRO, intro.getClass().getName());
        assertTrue(AppDriver.waitForView(intro, AppDriver.hasText(intro.getString(R.string.registration_ad_insertion_prompt_title)), 5_000));
        // The call-to-action button is found by its string resource, not by id.
        AppDriver.find(intro.getWindow().getDecorView(), AppDriver.hasText(intro.getString(R.string.registration_ad_insertion_prompt_cta))).performClick();
        AppDriver.pump();

        assertTrue(intro.isFinishing());
        // The shadow reads the result code that the intro set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
    }
}
