/*
 * Runs HoustonSDK under Robolectric against an HttpServer on a free loopback port, which records
 * each request URI and answers with the fixed config JSON or, once status is changed, an error
 * body. The test starts the SDK, sets up an activity, and polls the main looper until the start
 * callback fires. It then checks the request's query and the typed values. Next it makes the
 * server fail, pushes a new JWE and checks that the values survive. Finally a fresh SDK must
 * answer from its stored copy. The helpers alternate idling the main looper with short sleeps, so
 * both the server thread and main-thread callbacks make progress.
 */
package com.oblera.android.houstonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.oblera.android.houstonsdk.data.DeviceIdProvider;
import com.oblera.android.houstonsdk.data.JWEProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/**
 * Houston against a local configuration server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HoustonSDKTest {

    /**
     * The entries cover a boolean, a number, a string and an array; the test expects the number
     * back as the Double 3.0 and the array as its JSON text.
     */
    private static final String CONFIGS = "{\"configs\":[{\"name\":\"app.signup.email.enabled\",\"value\":true},"
            + "{\"name\":\"advertising.listing.native.position\",\"value\":3},"
            + "{\"name\":\"app.version.required\",\"value\":\"12\"},"
            + "{\"name\":\"cameraview.unsupported.devices\",\"value\":[\"a\",\"b\"]}],"
            + "\"metaConfig\":{\"enabled\":true}}";

    /**
     * The server's handler thread appends and reads status while the test thread reads requests
     * and changes status, hence the thread-safe list and the volatile field.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private HttpServer server;
    private Application app;
    private HoustonSDK sdk;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which newSdk reads back from getAddress() for
        // the environment URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/houston/configs/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            reply(exchange, status, status == 200 ? CONFIGS : "{\"message\":\"down\"}");
        });
        server.start();
    }

    @After
    public void tearDown() {
        // sdk is still null if the test failed before creating it.
        if (sdk != null) {
            sdk.stop();
        }
        server.stop(0);
    }

    private HoustonSDK newSdk() {
        HoustonSDKSettings settings = HoustonSDKSettings.builder("Android").tenant("corotos").version("0.34.2")
                .customEnvironmentUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/").build();
        return new HoustonSDK(settings, app, new FixedJwe(), () -> "device-1");
    }

    @Test
    public void loadsConfigOnResumeAndKeepsItWhenARefreshFails() {
        sdk = newSdk();
        AtomicBoolean started = new AtomicBoolean();
        sdk.setOnStart(() -> {
            started.set(true);
            return Unit.INSTANCE;
        });
        sdk.start();
        // Setting up an activity takes it through resume, the lifecycle step the test name ties to
        // the first load.
        Robolectric.buildActivity(Activity.class).setup();

        waitFor(started::get);
        // The path is the base URL plus the platform name, and the query carries the builder's
        // tenant and version, FixedJwe's token and the device id lambda's value.
        assertEquals("/v1/houston/configs/Android?tenant=corotos&version=0.34.2&jwe=jwe-1&deviceId=device-1", requests.get(0));
        assertEquals(Boolean.TRUE, sdk.get("app.signup.email.enabled"));
        assertEquals(3.0, (Double) sdk.get("advertising.listing.native.position"), 0.0);
        assertEquals("12", sdk.get("app.version.required"));
        assertEquals("[\"a\",\"b\"]", sdk.get("cameraview.unsupported.devices"));
        assertEquals("fallback", sdk.get("absent.key", "fallback"));

        // a new JWE forces a refresh, which fails: the values stay
        status = 500;
        sdk.onJWEChanged("jwe-2");
        // waitFor only sees that the second request arrived; settle then gives the failed answer
        // time to be handled before the value is read.
        waitFor(() -> requests.size() == 2);
        settle();
        assertEquals(Boolean.TRUE, sdk.get("app.signup.email.enabled"));
        sdk.stop();

        // and a later start reads them from the stored copy before any fetch
        sdk = newSdk();
        sdk.start();
        // Read right after start, with no activity resumed and no waiting, so the value can only
        // come from what the previous instance stored.
        assertEquals("12", sdk.get("app.version.required"));
    }

    /**
     * Always returns the same token and ignores listeners, so a JWE change only arrives through
     * the direct onJWEChanged call.
     */
    private static final class FixedJwe implements JWEProvider {
        @Override
        public String getJwe() {
            return "jwe-1";
        }

        @Override
        public void setListener(Listener listener) {
        }

        @Override
        public void clearListener() {
        }
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.getResponseHeaders().add("Cache-Control", "no-store");
        // The length given is the UTF-8 byte count, which must equal what is written next; closing
        // the body stream completes the exchange.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Waits on no condition: 20 rounds of idling plus 25 ms sleeps, about half a second of wall
     * time.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(25);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each idle, so the assertion fails with "timed out"
            // about 10 s after the call began if the condition never holds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of being swallowed.
            throw new AssertionError(e);
        }
    }
}
