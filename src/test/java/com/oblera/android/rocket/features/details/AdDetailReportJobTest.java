/*
 * Signs in, opens the shop ad's detail and clicks the report text. The test follows the app to the
 * report activity and checks that the activity was started with this ad's id in the
 * ReportExtras.EXTRA_SUBJECT_ID extra.
 */
package com.oblera.android.rocket.features.details;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Report the ad from its detail: the report screen for this ad. Signed in from the app's start
 * (one sign-in per JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class AdDetailReportJobTest {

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
    public void reportOpensTheReportScreenForThisAd() throws Exception {
        Activity detail = AdDetailJobsTest.openAdSignedIn(server, "ana@example.com", AdDetailJobsTest.SHOP_AD);

        AdDetailJobsTest.view(detail, R.id.text_report_ad).performClick();
        // Unlike the call and chat jobs, this one follows into the started activity, so the
        // assertions read the intent the report screen actually received.
        Activity report = AppDriver.follow(detail, "com.oblera.android.rocket.report.ReportActivity", 10_000);

        assertEquals("com.oblera.android.rocket.report.ReportActivity", report.getClass().getName());
        assertEquals("a1f0c3d2-0b4e-4f6a-9c7d-000000000001",
                report.getIntent().getStringExtra(com.oblera.android.rocket.report.ReportExtras.EXTRA_SUBJECT_ID));
    }
}
