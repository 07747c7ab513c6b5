/*
 * Starts the app against a fresh StubServer and sends one error report through SPTLogger from the
 * navigation activity. It then pumps the app until the server has recorded a tracked body that is
 * a JSON array, and checks the type and message of the first element's "object". The server is
 * started before and stopped after each test, so the recorded events belong to this test alone.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblera.spt.tracking.sdk.log.SPTLogger;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tracker's error reports (SPTLogger) reach the collector stand-in from the started app. Its
 * own class: the tracker identifies once a process, which the feed's analytics test checks.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerErrorReportJobTest {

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
    public void errorReportReachesTheCollector() throws Exception {
        // AppDriver.follow is given the launched activity, the navigation activity's name and a 20
        // s limit; the report below needs that activity as its context.
        Activity feed = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);

        // errorReport returns a boolean, and the test requires it to be true before waiting for
        // delivery.
        assertTrue(SPTLogger.errorReport(feed, "TrackerErrorReportJobTest", new IllegalStateException("event store unreadable")));

        // A 20 s deadline: the loop stops at the first recorded body starting with "[" or when
        // time runs out, and pumps the app so the report can be sent.
        long end = System.currentTimeMillis() + 20_000;
        while (server.trackedEvents().stream().noneMatch(body -> body.startsWith("[")) && System.currentTimeMillis() < end) {
            AppDriver.pump();
        }
        // Only array bodies are taken as error reports and other tracked events are skipped. If
        // none arrived before the deadline, the AssertionError lists every body that did arrive.
        JsonObject error = server.trackedEvents().stream().filter(body -> body.startsWith("["))
                .map(body -> new JsonParser().parse(body).getAsJsonArray().get(0).getAsJsonObject())
                .findFirst().orElseThrow(() -> new AssertionError("no error report in " + server.trackedEvents()));
        assertEquals("Error", error.getAsJsonObject("object").get("@type").getAsString());
        assertEquals("event store unreadable", error.getAsJsonObject("object").get("message").getAsString());
    }
}
