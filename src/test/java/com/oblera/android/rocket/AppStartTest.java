/*
 * Starts the app from its launcher against a StubServer that is opened before each test and
 * stopped after it, then checks where the start ends. The first test expects the main navigation
 * screen, showing the newest listing title that the server reports. The second raises the server's
 * required-version setting above the build's own version code. It then expects the start to stay
 * on the splash screen with the forced-update dialog showing.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's own start, from the manifest's launcher activity, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so settings changed by one test, such as the required
        // version, do not carry into the next.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherOpensTheMainScreenWithTheServersListings() throws Exception {
        Activity screen = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);

        assertEquals(AppDriver.NAVIGATION_ACTIVITY, screen.getClass().getName());
        // The first entry of newestTitles is the listing expected at the top of the feed, so
        // seeing it shows that the feed loaded from this server.
        assertTrue(AppDriver.waitForView(screen, AppDriver.hasText(server.newestTitles().get(0)), 30_000));
    }

    @Test
    public void requiredVersionAboveTheAppsShowsTheForcedUpdateDialog() throws Exception {
        // The required version is one above the installed code: with VERSION_CODE 40, the server
        // asks for 41.
        server.setConfig("app.version.required", String.valueOf(BuildConfig.VERSION_CODE + 1));

        Activity screen = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);

        // follow is asked for the navigation screen, yet the start is expected to stop on the
        // splash, because the update dialog holds it there.
        assertEquals("com.oblera.android.rocket.features.splash.SplashActivity", screen.getClass().getName());
        Dialog dialog = AppDriver.shownDialog();
        assertNotNull(dialog);
        // The dialog is identified by the title string resource of the update prompt, searched in
        // its decor view.
        assertNotNull(AppDriver.find(dialog.getWindow().getDecorView(),
                AppDriver.hasText(RuntimeEnvironment.getApplication().getString(R.string.splash_update_required_title))));
    }
}
