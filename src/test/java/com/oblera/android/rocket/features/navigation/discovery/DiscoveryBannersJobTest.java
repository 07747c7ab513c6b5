package com.oblera.android.rocket.features.navigation.discovery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.advertising.AppNexusBannerView;
import com.oblera.android.rocket.features.advertising.AppNexusNativeBannerView;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Ad banners in the discovery feed. A class of its own: the list reads the advertising switches
 * once, when its class loads, so they must be on before any feed of this JVM shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DiscoveryBannersJobTest {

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
    public void adBannersShowThroughTheAdStandInsWhereTheCodePlacesThem() throws Exception {
        server.setConfig("advertising.enabled", true);
        server.setConfig("advertising.listing.native.enabled", true);
        server.setConfig("advertising.listing.inlist.enabled", true);
        server.setConfig("advertising.listing.inlist.one.enabled", true);
        Activity screen = DiscoveryJobsTest.discovery(server);
        RecyclerView list = screen.findViewById(R.id.list);

        // Native at its 1-based position 5; in-list banner one at 2 x 4 in the page of ads and
        // native: one header row ahead of both.
        View nativeBanner = AppDriver.find(list, view -> view instanceof AppNexusNativeBannerView);
        View displayBanner = AppDriver.find(list, view -> view instanceof AppNexusBannerView);
        assertEquals(5, list.getChildAdapterPosition((View) nativeBanner.getParent()));
        assertEquals(9, list.getChildAdapterPosition((View) displayBanner.getParent()));
    }

}
