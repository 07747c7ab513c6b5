/*
 * Signs in against a fresh StubServer that has the paid-ads button config turned on, then opens
 * three screens from the navigation activity in turn: preferences and the A/B settings through
 * toolbar menu actions, and paid-ads stats through the packs button. Each step waits for the named
 * activity with AppDriver.follow and checks a title string or the class name.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The small screens the signed-in profile tab opens: debug preferences and the A/B variant
 * picker from its menu (a debug build shows both), the paid-ads stats from "see my packs".
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Set in setUp, before the app is launched, so the config is already on the server when
        // sign-in loads the profile with the packs button the test waits for.
        server.setConfig("app.profile.show.paidads.button", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileMenuAndPacksButtonOpenTheirScreens() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Waiting for the packs button also makes sure the profile tab has loaded before its
        // toolbar menu is used.
        assertTrue(AppDriver.waitForView(main, view -> view.getId() == R.id.see_my_packs_button, 10_000));

        // performIdentifierAction runs the item's action without opening the overflow menu; the
        // same toolbar is reused after each screen opens because main stays the starting activity.
        toolbar.getMenu().performIdentifierAction(R.id.rocket_preferences, 0);
        Activity preferences = AppDriver.follow(main, "com.oblera.android.rocket.features.preferences.RocketSettingsActivity", 5_000);
        // The string is resolved through main, since both activities share the app's resources.
        assertTrue(AppDriver.waitForView(preferences, AppDriver.hasText(main.getString(R.string.preferences_debug_category)), 5_000));

        toolbar.getMenu().performIdentifierAction(R.id.abtests_settings, 0);
        Activity variants = AppDriver.follow(main, "com.oblera.android.rocket.features.settings.ABTestingSettingsActivity", 5_000);
        assertEquals("com.oblera.android.rocket.features.settings.ABTestingSettingsActivity", variants.getClass().getName());

        // The button is clicked on main, where it was found loaded.
        main.findViewById(R.id.see_my_packs_button).performClick();
        Activity packs = AppDriver.follow(main, "com.oblera.android.rocket.features.paidadsstat.PaidAdsStatActivity", 5_000);
        assertTrue(AppDriver.waitForView(packs, AppDriver.hasText(main.getString(R.string.paid_ads_stats_title)), 5_000));
    }
}
