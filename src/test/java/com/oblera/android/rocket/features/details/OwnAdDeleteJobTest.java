/*
 * Signs in as the seller of the shop ad, opens that ad's detail and deletes it through the manage
 * dialog and its confirmation. It then waits for the detail to finish and checks both sides: the
 * server's newest titles no longer hold the ad, and the feed under the detail no longer shows it.
 */
package com.oblera.android.rocket.features.details;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The seller deletes their own ad from its detail: asked, removed on the server, gone from the
 * feed. Signed in from the app's start (one sign-in per JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class OwnAdDeleteJobTest {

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
    public void sellerDeletesTheirOwnAdAndItLeavesTheFeed() throws Exception {
        // The ad's own seller signs in, which is what the wait below expects to bring up the
        // manage button.
        Activity detail = AdDetailJobsTest.openAdSignedIn(server, "ventas@autocentro.example", AdDetailJobsTest.SHOP_AD);
        assertTrue(AppDriver.waitForView(detail, v -> v.getId() == R.id.btn_manage_ad, 10_000));

        AdDetailJobsTest.view(detail, R.id.btn_manage_ad).performClick();
        AdDetailJobsTest.tapInDialog(detail.getString(R.string.manage_ad_delete_button));
        ((AlertDialog) AppDriver.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pumps up to 100 rounds for the delete request and the detail's finish. After that,
        // AppDriver.finished gives the activity that is in front once the detail is gone.
        for (int i = 0; i < 100 && !detail.isFinishing(); i++) {
            AppDriver.pump();
        }
        Activity feed = AppDriver.finished(detail);

        assertFalse(server.newestTitles().contains(AdDetailJobsTest.SHOP_AD));
        // Another of the shop's ads appearing shows the feed has shown its listings again; only
        // then is the absence of the deleted ad meaningful.
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText("Honda Civic 2018 full"), 20_000));
        assertNull(AppDriver.find(feed.getWindow().getDecorView(), AppDriver.hasText(AdDetailJobsTest.SHOP_AD)));
    }
}
