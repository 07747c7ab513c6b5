/*
 * With the map filter enabled on the server, the first start shows a location primer dialog
 * fragment on the main screen. The test taps the primer's enable button and takes the permission
 * request that Robolectric recorded as a start-for-result. It grants every requested permission
 * and reports the grant back through onRequestPermissionsResult with the request's own code. It
 * then expects the primer to be gone and the feed's get-started dialog to follow. primer() returns
 * the fragment only while its dialog is showing, so waits on it see both the primer's appearance
 * and its dismissal.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The location primer of the first start (buyer location on): accepted, the system asks for the
 * permission; granted, the primer goes and the feed's onboarding goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPrimerJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.setConfig("map.filter.enabled", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void acceptedAndGrantedPrimerGivesWayToTheOnboarding() throws Exception {
        Activity main = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        // The primer comes after the feed screen is up, so its presence is polled rather than
        // checked once.
        assertTrue(AppDriver.waitForView(main, view -> primer(main) != null, 15_000));
        DialogFragment primer = primer(main);
        assertNotNull(AppDriver.find(primer.getDialog().getWindow().getDecorView(),
                AppDriver.hasText(main.getString(R.string.prime_location_permission_dialog_content))));

        primer.getDialog().findViewById(R.id.btn_enable_location).performClick();
        AppDriver.pump();

        // The system's permission prompt, answered "allow".
        ShadowActivity.IntentForResult prompt = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(prompt);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.intent.getAction());
        String[] asked = prompt.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Granting on the application shadow makes later permission checks pass, and
        // onRequestPermissionsResult tells the activity the answer; the system would do both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // One PERMISSION_GRANTED for each name asked, so the arrays match in length: two names
        // give {GRANTED, GRANTED}.
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(prompt.requestCode, asked, granted);

        assertTrue(AppDriver.waitForView(main, view -> primer(main) == null, 5_000));
        // The feed's onboarding goes on after the primer: its get-started hint.
        assertTrue(AppDriver.waitForView(main, view -> AppDriver.shownDialog() != null
                && AppDriver.shownDialog().getClass().getSimpleName().equals("GetStartedOnboardingDialog"), 10_000));
    }

    /**
     * Looks the primer up by its fragment tag in the support fragment manager, which is why main
     * is cast to FragmentActivity.
     */
    private static DialogFragment primer(Activity main) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("prime_location_permission_dialog");
        // A missing fragment, a fragment whose dialog is not created yet and a dismissed dialog
        // all count as no primer.
        return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null : dialog;
    }
}
