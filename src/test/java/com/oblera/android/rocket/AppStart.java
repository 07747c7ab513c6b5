/*
 * Runs the app once under Robolectric with native graphics on a 360×640 dp xhdpi screen, with one
 * stub server shared by the class. The test launches and follows for up to 20 s toward the
 * navigation activity. Whatever activity ends up in front, its view tree, any dialog shown over it
 * and a screenshot are written out.
 */
package com.oblera.android.rocket;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.oblera.stub.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * Starts the app: the stand-in server on 127.0.0.1:8765, then the manifest's launcher activity
 * through the real RocketApplication, followed to the main screen. Prints what the screen shows
 * and writes a screenshot to target/app-start.png (folder: system property appstart.dir).
 * Run with {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start().logging(true);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Activity launcher = AppDriver.launch();
        System.out.println("[app start] launcher: " + launcher.getClass().getName());
        Activity screen = AppDriver.follow(launcher, AppDriver.NAVIGATION_ACTIVITY, 20_000);
        System.out.println("[app start] in front: " + screen.getClass().getName());
        // follow can return early on a dialog or a timeout, so the listing wait runs only when the
        // main screen was reached.
        if (screen.getClass().getName().equals(AppDriver.NAVIGATION_ACTIVITY)) {
            List<String> titles = server.newestTitles();
            // Passes when any TextView shows one of the server's newest titles within 30 s; the
            // result is only printed, not asserted.
            boolean listed = AppDriver.waitForView(screen,
                    view -> view instanceof TextView && titles.contains(((TextView) view).getText().toString()), 30_000);
            System.out.println("[app start] discovery list " + (listed ? "shows the server's listings" : "shows no listings"));
            // time for the pictures
            for (int i = 0; i < 40; i++) {
                AppDriver.pump();
            }
        }
        System.out.println("[app start] screen:\n" + AppDriver.describe(screen.getWindow().getDecorView()));
        Dialog dialog = AppDriver.shownDialog();
        if (dialog != null) {
            System.out.println("[app start] dialog:\n" + AppDriver.describe(dialog.getWindow().getDecorView()));
        }
        // The folder is the appstart.dir property, or "target" when it is unset.
        File png = AppDriver.screenshot(screen, new File(System.getProperty("appstart.dir", "target"), "app-start.png"));
        System.out.println("[app start] screenshot: " + png.getAbsolutePath());
    }
}
