package com.oblera.android.rocket.features.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oblera.android.rocket.AppDriver;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad detail jobs from the app's start: the discovery feed, a tap on an ad card, the detail
 * screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDetailJobsTest {

    private static final String DETAIL = "com.oblera.android.rocket.features.details.AdvertDetailActivity";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the feed and taps the card showing this title; gives the detail screen. */
    static Activity openAd(String title) throws Exception {
        Activity feed = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText(title), 30_000));
        View card = AppDriver.find(feed.getWindow().getDecorView(), AppDriver.hasText(title));
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        return AppDriver.follow(feed, DETAIL, 10_000);
    }

    @Test
    public void tapOnTheFirstCardOpensTheAdWithTheServersTitle() throws Exception {
        String title = server.newestTitles().get(0);

        Activity detail = openAd(title);

        assertEquals(DETAIL, detail.getClass().getName());
        assertTrue(AppDriver.waitForView(detail, view -> view.getId() == com.oblera.android.rocket.R.id.detail_product_title
                && AppDriver.hasText(title).test(view), 20_000));
    }
}
