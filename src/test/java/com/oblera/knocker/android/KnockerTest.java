/*
 * Checks Knocker's handling of incoming pushes and of its token cache under Robolectric. setUp
 * points Knocker at an in-process HTTP server whose /events/ context records each request as
 * "METHOD URI body" and answers 204. It then clears Knocker's storage. Tests register a service
 * handler, a fallback handler or a token callback. They feed Knocker RemoteMessages built by push
 * and assert on the returned id, the stored notifications and the recorded status reports, which
 * arrive on the server's threads.
 */
package com.oblera.knocker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.oblera.knocker.android.model.KnockerNotification;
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
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Knocker push handling and token, with the status reports going to a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KnockerTest {

    /**
     * Copy-on-write because the server thread appends while the test thread polls.
     */
    private final List<String> statusReports = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the OS pick any free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/events/", exchange -> {
            statusReports.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + read(exchange.getRequestBody()));
            // 204 with length -1 sends headers only, with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        // The base URL has no trailing slash; the recorded report paths start with /events/.
        Knocker.init(app, new KnockerConfig("http://127.0.0.1:" + server.getAddress().getPort()));
        // Clears stored notifications after init, so getLastNotification starts from nothing.
        Knocker.clearStorage(app);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void storesAReceivedNotificationAndReportsIt() throws InterruptedException {
        // A one-element array, because the anonymous handler cannot assign a local variable.
        final KnockerNotification[] handled = new KnockerNotification[1];
        Knocker.setNotificationHandlerFor("messaging", new KnockerNotificationHandler() {
            @Override
            public void handleNotificationReceived(Context context, KnockerNotification notification, boolean inBackground) {
                handled[0] = notification;
            }
        });

        // A push with notification_id and service_id "messaging" is routed to the handler
        // registered for that service and returns its id.
        String id = Knocker.onMessageReceived(app, push("n-1", "messaging", "New message"));

        assertEquals("n-1", id);
        assertEquals("New message", handled[0].getContent());
        assertEquals("New message", Knocker.getNotification(app, "n-1").getContent());
        assertEquals("n-1", Knocker.getLastNotification(app).getNotificationId());

        // Status reports are sent asynchronously, so this polls for up to 10 s; if none arrives,
        // get(0) below fails.
        long end = System.currentTimeMillis() + 10_000;
        while (statusReports.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The URI carries the notification id, and the JSON body carries the status "received".
        assertEquals("PUT /events/n-1 {\"status\":\"received\"}", statusReports.get(0));
    }

    @Test
    public void aPushWithoutKnockerIdsGoesToTheFallbackHandlerAndIsNotStored() {
        final RemoteMessage[] fallback = new RemoteMessage[1];
        Knocker.setFallbackNotificationHandler(new FallbackNotificationHandler() {
            @Override
            public void handleNotification(Context context, RemoteMessage remoteMessage, boolean inBackground) {
                fallback[0] = remoteMessage;
            }
        });
        // With no notification_id, Knocker does not treat the push as one of its own.
        RemoteMessage message = push(null, "messaging", "Other");

        // Such a push yields the empty string, not null.
        assertEquals("", Knocker.onMessageReceived(app, message));
        assertSame(message, fallback[0]);
        // Nothing is stored, so after clearStorage the last notification stays null.
        assertNull(Knocker.getLastNotification(app));
    }

    @Test
    public void getTokenAsksFirebaseOnceAndKeepsTheToken() {
        // Clears the cached token so the first getToken asks Firebase again.
        Knocker.clearTokenCache();
        final List<String> generated = new CopyOnWriteArrayList<>();
        Knocker.setTokenManagerCallback(new KnockerTokenManagerCallback() {
            @Override
            public void onTokenGenerated(String token) {
                generated.add(token);
            }

            @Override
            public void onTokenRefreshed(String oldToken, String newToken) {
                generated.add(oldToken + "->" + newToken);
            }
        });

        assertEquals("local-fcm-token", Knocker.getToken());
        // The second call is answered from the cache without another onTokenGenerated.
        assertEquals("local-fcm-token", Knocker.getToken());
        Knocker.onTokenRefresh("new-token");

        assertEquals("new-token", Knocker.getToken());
        // 2 = one onTokenGenerated from the first getToken plus one onTokenRefreshed from
        // onTokenRefresh.
        assertEquals(2, generated.size());
        assertEquals("local-fcm-token->new-token", generated.get(1));
    }

    /**
     * A null id leaves notification_id out of the bundle entirely rather than setting it to null.
     */
    private static RemoteMessage push(String id, String serviceId, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        if (id != null) {
            bundle.putString("notification_id", id);
        }
        bundle.putString("service_id", serviceId);
        bundle.putString("content", content);
        return new RemoteMessage(bundle);
    }

    /**
     * Collects raw bytes and decodes once at the end, so a multi-byte UTF-8 character split across
     * reads stays intact.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
