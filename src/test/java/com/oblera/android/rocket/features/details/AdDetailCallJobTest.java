/*
 * Signs in, opens the shop ad's detail and registers a dialer activity with Robolectric's package
 * manager. It then clicks the phone button and reads the intent the detail started. The test
 * checks that this intent is a dial action carrying the expected tel: URI.
 */
package com.oblera.android.rocket.features.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.oblera.android.rocket.R;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Call the seller from the ad detail: the dial intent with the listing's phone. Signed in from the
 * app's start (one sign-in per JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class AdDetailCallJobTest {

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
    public void callSellerDialsTheListingsPhone() throws Exception {
        Activity detail = AdDetailJobsTest.openAdSignedIn(server, "ana@example.com", AdDetailJobsTest.SHOP_AD);
        // A dialer on the device
        ShadowPackageManager packages = shadowOf(detail.getPackageManager());
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        // The filter declares action DIAL, category DEFAULT and scheme tel, so an implicit
        // ACTION_DIAL intent with a tel: URI resolves to this component.
        packages.addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        packages.addIntentFilterForActivity(dialer, dial);

        AdDetailJobsTest.view(detail, R.id.phone_button).performClick();

        // Robolectric only records started intents. If the click started nothing this returns
        // null, and the next line fails with a NullPointerException rather than an assertion
        // message.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+18095550103", call.getData().toString());
    }
}
