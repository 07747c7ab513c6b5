/*
 * Checks end to end that, once the feed shows the stub server's newest title, a tracked event with
 * a "Listing" object reaches the stub after at least one identify call. The test polls the tracked
 * bodies with AppDriver.pump for up to 30 s, then parses them with Gson. It checks the first
 * Listing event's first item name and the JWE on its device.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The events the app builds on its start reach the tracker and, with tracking allowed by the
 * identify answer, the collector stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {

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
    public void feedListingViewReachesTheCollectorAfterTheIdentifyCall() throws Exception {
        Activity feed = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        assertTrue(AppDriver.waitForView(feed, AppDriver.hasText(server.newestTitles().get(0)), 30_000));

        long end = System.currentTimeMillis() + 30_000;
        // Ends on a Listing or at the deadline without failing; the orElseThrow below reports the
        // types that did arrive.
        while (!types().contains("Listing") && System.currentTimeMillis() < end) {
            AppDriver.pump();
        }

        assertFalse(server.identifyCalls().isEmpty());
        JsonObject listing = server.trackedEvents().stream().map(body -> new JsonParser().parse(body).getAsJsonObject())
                .filter(event -> event.has("object") && "Listing".equals(event.getAsJsonObject("object").get("@type").getAsString()))
                .findFirst().orElseThrow(() -> new AssertionError("no listing view in " + types()));
        JsonObject firstItem = listing.getAsJsonObject("object").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(server.newestTitles().get(0), firstItem.get("name").getAsString());
        // The identify answer's JWE is on every event sent.
        assertTrue(listing.getAsJsonObject("device").get("jweIds").getAsString().startsWith("jwe-"));
    }

    private List<String> types() {
        List<String> types = new ArrayList<>();
        for (String body : server.trackedEvents()) {
            JsonObject event = new JsonParser().parse(body).getAsJsonObject();
            JsonObject object = event.getAsJsonObject("object");
            // An event with an object reports that object's @type, others their own top-level
            // @type; every call reparses all bodies received so far.
            types.add(object == null ? event.get("@type").getAsString() : object.get("@type").getAsString());
        }
        return types;
    }
}
