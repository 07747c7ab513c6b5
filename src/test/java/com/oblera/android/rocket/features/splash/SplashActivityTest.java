/*
 * Tests SplashActivity, launched with its own intent, under the app's real setup. One test starts
 * it with a launch code and an ad id and checks that it starts the navigation and then the ad
 * detail. The other raises the required version above the build's and checks that the update
 * dialog blocks the start and sends the user to the store. waitFor and the drain of started
 * intents both read state that only advances while the main looper is idled.
 */
package com.oblera.android.rocket.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.oblera.android.rocket.BuildConfig;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.features.details.AdvertDetailActivity;
import com.oblera.android.rocket.features.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash screen under the app's own graph. No config server runs, so Houston's first sync
 * fails and the start goes on with the local values.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // Gives the device a fixed ANDROID_ID, so every run sees the same id.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
  }

  @After
  public void tearDown() {
    // appVersionRequired is static, so it is reset here; otherwise the value raised in the update
    // test would carry into later tests in the same JVM.
    Constants.appVersionRequired = -1;
  }

  @Test
  public void opensTheLaunchCodeTargetAboveTheNavigation() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
        SplashActivity.createIntent(app, 8, "ad-42")).setup().get();

    // The splash finishing marks the point where all its starts are recorded.
    waitFor(splash::isFinishing);
    List<Intent> started = startedActivities();
    assertEquals(2, started.size());
    assertEquals(NavigationActivity.class.getName(), started.get(0).getComponent().getClassName());
    assertEquals(AdvertDetailActivity.class.getName(), started.get(1).getComponent().getClassName());
    // The detail screen gets the ad id that was passed to createIntent as its ad_uuid extra.
    assertEquals("ad-42", started.get(1).getStringExtra("ad_uuid"));
  }

  @Test
  public void forcesTheUpdateWhenTheRequiredVersionIsAboveTheApp() {
    // One above the build's version code is enough to require an update.
    Constants.appVersionRequired = BuildConfig.VERSION_CODE + 1;
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
        SplashActivity.createIntent(app, 0)).setup().get();

    waitFor(() -> ShadowDialog.getLatestDialog() != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // While the dialog shows, the splash has started nothing.
    assertTrue(startedActivities().isEmpty());

    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    Intent store = shadowOf(app).getNextStartedActivity();
    assertNotNull(store);
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The positive button opens the store page for this app's package.
    assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    // The store intent must be the only start; the splash does not go on to the navigation.
    assertNull(shadowOf(app).getNextStartedActivity());
    assertTrue(splash.isFinishing());
  }

  private List<Intent> startedActivities() {
    List<Intent> intents = new ArrayList<>();
    for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null;
        intent = shadowOf(app).getNextStartedActivity()) {
      // Each intent drained is added at the front, so the list ends in the reverse of the order
      // getNextStartedActivity hands them out; the test reads index 0 as the navigation and index
      // 1 as the detail.
      intents.add(0, intent);
    }
    return intents;
  }

  private static void waitFor(BooleanSupplier condition) {
    // Allows up to 15 s, idling the main looper and sleeping 20 ms between checks of the
    // condition.
    long end = System.currentTimeMillis() + 15_000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        // waitFor declares no checked exception, so an interrupt is rethrown as an AssertionError
        // and fails the test.
        throw new AssertionError(e);
      }
    }
  }
}
