/*
 * Runs a local HttpServer that answers the tracker's config, identify and track requests, builds a
 * GlobalPulseTracker with PulseTrackerFactory, and follows a tracked event from the device store
 * to the collector. setUp clears the SDK's singletons, starts the server and only then creates the
 * tracker, so the tracker is built while the endpoints are up. Tests read the store through
 * EventDaoImpl's count and the collector through collected, polling with waitFor because storing
 * and sending run off the test thread.
 */
package com.oblera.pulse.tracker.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblera.android.rocket.R;
import com.oblera.pulse.tracker.GlobalPulseTracker;
import com.oblera.pulse.tracker.PulseTrackerFactory;
import com.oblera.pulse.tracker.Transforms;
import com.oblera.pulse.tracker.internal.cis.IdentityService;
import com.oblera.pulse.tracker.internal.cleaner.EventCleaner;
import com.oblera.pulse.tracker.internal.dispatcher.EventDispatcherService;
import com.oblera.shared.events.schema.EventType;
import com.oblera.spt.tracking.sdk.SPTEventTracker;
import com.oblera.spt.tracking.sdk.database.EventDaoImpl;
import com.oblera.spt.tracking.sdk.models.LocationProvider;
import com.oblera.spt.tracking.sdk.models.TrackingChoice;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The tracker against a local collector on the address its settings name (127.0.0.1:8765/tracker/).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PulseTrackerDispatchTest {
    /**
     * Must match the address bound in setUp, because the config reply points cis and datacollector
     * under it.
     */
    private static final String BASE = "http://127.0.0.1:8765/tracker/";

    /**
     * Written from the server's handler thread while the test thread reads it, hence a thread-safe
     * list.
     */
    private final List<String> collected = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private Application app;
    private GlobalPulseTracker tracker;

    @Before
    public void setUp() throws Exception {
        resetSdkSingletons();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/tracker/android-config.json", exchange -> {
            if ("DELETE".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "");
            } else {
                // Both URLs end in a slash, and the contexts below sit at cis/api/v1/identify and
                // collector/api/v1/track under them. The cisRefreshInterval of 1800000 ms is 30
                // minutes.
                reply(exchange, 200, "{\"default\":{\"minVersion\":1,\"cis\":\"" + BASE + "cis/\",\"datacollector\":\""
                        + BASE + "collector/\",\"comment\":\"local\",\"timestamp\":0,\"cisRefreshInterval\":1800000}}");
            }
        });
        // env-1 and jwe-1 come back in each sent event as the device's environmentId and jweIds.
        server.createContext("/tracker/cis/api/v1/identify",
                exchange -> reply(exchange, 200, "{\"data\":{\"environmentId\":\"env-1\",\"jwe\":\"jwe-1\"}}"));
        server.createContext("/tracker/collector/api/v1/track", exchange -> {
            // Each request body is read whole and kept as one entry, so collected.size() counts
            // the track calls.
            collected.add(read(exchange.getRequestBody()));
            reply(exchange, 200, "{}");
        });
        server.start();

        app = RuntimeEnvironment.getApplication();
        // Set before PulseTrackerFactory.create, ahead of anything the tracker builds.
        declarePlayServicesVersion();
        // The client id shows up in sent events as the provider id sdrn:oblera:client:test-client.
        tracker = PulseTrackerFactory.create(app, "test-client");
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        resetSdkSingletons();
    }

    @Test
    public void trackedEventIsStoredThenSentAndDeletedAfter200() throws Exception {
        trackView();
        waitFor(() -> storedEvents() == 1);
        // The tracking choice is still unknown (CIS gave no doTracking): the event waits.
        assertTrue(collected.isEmpty());

        tracker.setTrackingChoice(TrackingChoice.ALLOW_TRACKING);
        idle();
        // Advances the main looper's clock by six seconds, running tasks posted with a delay up to
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // An empty store after sending means the event was deleted once the collector answered
        // 200.
        waitFor(() -> storedEvents() == 0);

        assertEquals(1, collected.size());
        JsonObject event = new JsonParser().parse(collected.get(0)).getAsJsonObject();
        assertEquals("View", event.get("@type").getAsString());
        assertEquals("home", event.get("name").getAsString());
        // The stored placeholder "0" must have been replaced before sending.
        assertNotEquals("0", event.get("@id").getAsString());
        assertEquals("sdrn:oblera:client:test-client", event.getAsJsonObject("provider").get("@id").getAsString());
        JsonObject device = event.getAsJsonObject("device");
        assertEquals("sdrn:oblera:environment:env-1", device.get("environmentId").getAsString());
        assertEquals("jwe-1", device.get("jweIds").getAsString());
    }

    @Test
    public void optOutClearsStoredEventsAndDropsNewOnes() throws Exception {
        trackView();
        waitFor(() -> storedEvents() == 1);

        tracker.setTrackingChoice(TrackingChoice.DO_NOT_TRACK);
        // DO_NOT_TRACK empties the store, including the event that was waiting for a choice.
        waitFor(() -> storedEvents() == 0);

        trackView();
        idle();
        // The view tracked after opting out is neither stored nor sent.
        assertEquals(0, storedEvents());
        assertTrue(collected.isEmpty());
    }

    /**
     * The meta-data a manifest merge takes from play-services-basement; the agent's GoogleApiClient
     * checks it.
     */
    private void declarePlayServicesVersion() {
        // Edits the package info Robolectric itself hands out, so later reads of the application's
        // meta-data see the version.
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        // The value comes from the app's google_play_services_version resource rather than from a
        // number written here.
        info.metaData.putInt("com.google.android.gms.version",
                app.getResources().getInteger(R.integer.google_play_services_version));
    }

    private void trackView() {
        // Composes a transform that fills a tracker event with no location provider and one that
        // sets its type to View; the map adds name=home.
        tracker.update(Transforms.compose(
                Transforms.trackerEvent(app, tracker, (LocationProvider) null),
                Transforms.type(EventType.View)))
                .track(Collections.singletonMap("name", "home"));
    }

    private long storedEvents() {
        Long count = new EventDaoImpl(app).eventCount().getValue();
        // Gives -1 when getValue returns null, so a wait for 0 or 1 keeps polling instead of
        // taking null as either.
        return count == null ? -1 : count;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while the SDK's worker threads (sequential executor, agent thread) run. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    /** The SDK keeps process-wide singletons; each test starts from none (one JVM runs many tests). */
    private static void resetSdkSingletons() throws Exception {
        ContextUtils.resetForTesting();
        clearStatic(SPTEventTracker.class, "agent");
        clearStatic(EventDispatcherService.class, "instance");
        clearStatic(EventCleaner.class, "instance");
        clearStatic(IdentityService.class, "instance");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        // getDeclaredField sees only fields declared on that class itself; a renamed field throws
        // NoSuchFieldException and fails setUp.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null target is how Field.set addresses a static field.
        field.set(null, null);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4096-byte chunks until read returns -1 at the end of the body.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // A length of -1 tells HttpServer there is no body, while 0 would mean a chunked one; the
        // 405 reply with "" takes the -1 path.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
