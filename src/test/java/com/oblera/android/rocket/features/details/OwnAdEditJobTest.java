package com.oblera.android.rocket.features.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

/**
 * The seller edits their own ad from its detail: the ad editor with this ad. Signed in from the
 * app's start (one sign-in per JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class OwnAdEditJobTest {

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
    public void sellerEditsTheirOwnAdInTheEditor() throws Exception {
        Activity detail = AdDetailJobsTest.openAdSignedIn(server, "ventas@autocentro.example", AdDetailJobsTest.SHOP_AD);
        assertTrue(AppDriver.waitForView(detail, v -> v.getId() == R.id.btn_manage_ad, 10_000));

        AdDetailJobsTest.view(detail, R.id.btn_manage_ad).performClick();
        AdDetailJobsTest.tapInDialog(detail.getString(R.string.manage_ad_edit_button));
        Activity editor = AppDriver.follow(detail, "com.oblera.android.rocket.features.editing.EditAdActivity", 10_000);

        assertEquals("com.oblera.android.rocket.features.editing.EditAdActivity", editor.getClass().getName());
        // The editor's own screen is the posting job's; it is handed this ad, shop included.
        AdvertDetail ad = Parcels.unwrap(editor.getIntent().getParcelableExtra("AD_DETAILS"));
        assertEquals(AdDetailJobsTest.SHOP_AD, ad.getTitle());
        assertEquals("AutoCentro Caribe", ad.getShop().getName());
    }
}
