/*
 * Drives the messaging inbox screen and the unread counter under Robolectric against an in-process
 * HTTP server on a free loopback port. setUp starts the server and registers baseline answers
 * keyed by "METHOD path". It then initializes the SDK through UiLocator pointed at that server and
 * clears the static unread-count cache. Each test replaces the answers it needs before acting.
 * Requests are served on the server's threads from the shared answers map, while the SDK's results
 * surface on the main looper, which waitFor drains in a polling loop until the expected state
 * appears or 15 seconds pass.
 */
package com.oblera.domain.messaging.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.oblera.domain.messaging.AdProvider;
import com.oblera.domain.messaging.MessagingAgentConfiguration;
import com.oblera.domain.messaging.base.session.SessionProvider;
import com.oblera.domain.messaging.repositories.source.ImmutableSessionProvider;
import com.oblera.domain.messaging.ui.conversation.ConversationActivity;
import com.oblera.domain.messaging.ui.inbox.InboxActivity;
import com.oblera.domain.messaging.ui.notification.UserNameProvider;
import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;
import com.oblera.domain.messaging.ui.presenters.CounterPresenter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messaging screens (inbox, conversation and reply bar) on the SDK's own locator, against a
 * small HTTP server on 127.0.0.1 that answers the messaging REST contract (stubs/server/API.md).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagingUiTest {

    /**
     * User id handed to UiLocator; every canned answer path in this class embeds the same "u1"
     * segment, so changing one means changing the other.
     */
    private static final String USER = "u1";

    /**
     * Recreated in each setUp and stopped in each tearDown, so no test sees another test's server.
     */
    private HttpServer server;
    private String hostUrl;
    /** "METHOD path" -> status and body; a missing entry answers 404. */
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS choose any free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One root context catches every path; routing is done by the map lookup in
        // answer(HttpExchange), not by contexts.
        server.createContext("/", this::answer);
        server.start();
        // Built only after start(), once the bound port is known.
        hostUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Baseline answers registered before init, so these paths get a 200 instead of the 404
        // fallback; tests overwrite an entry by registering the same key again.
        answer("GET /api/hal/u1/conversations/unread", 200, "{\"unreadMessages\":0,\"pollingPeriod\":0}");
        answer("GET /api/hal/u1/configuration", 200, "{\"imageServiceConfiguration\":{},\"integrations\":[]}");
        answer("PUT /api/hal/u1/conversations/c1/read", 200, "{}");
        // Must run after the server has started, because the locator captures hostUrl when it is
        // constructed.
        new UiLocator(RuntimeEnvironment.getApplication(), hostUrl, USER).init();
        // The unread counter cache is static: no test starts with an earlier test's value.
        MessagingUI.getInstance().getObjectLocator().provideCountUnreadMessages().clear();
    }

    @After
    public void tearDown() {
        // Delay 0 closes at once; the MessagingUI singleton stays set until the next setUp
        // initializes it again.
        server.stop(0);
    }

    @Test
    public void inboxShowsTheErrorPanelWhenTheServerFails() {
        // A 500 on the conversation list is the failure that should push the inbox into its error
        // state.
        answer("GET /api/hal/u1/conversations", 500, "{}");

        // setup() takes the activity through create, start and resume, so it issues its request
        // without any further call from the test.
        ActivityController<InboxActivity> controller = Robolectric.buildActivity(InboxActivity.class).setup();
        ViewFlipper flipper = controller.get().findViewById(R.id.mc_view_switcher);

        // Position 3 of the flipper is the error panel.
        waitFor(() -> flipper.getDisplayedChild() == 3);
        // Runs the rest of the activity lifecycle before tearDown stops the server.
        controller.pause().stop().destroy();
    }

    @Test
    public void counterReportsTheUnreadMessagesAndAPushRefreshesThemAtOnce() {
        // Replaces the baseline count of 0, so the first count this test waits for is 3.
        answer("GET /api/hal/u1/conversations/unread", 200, "{\"unreadMessages\":3,\"pollingPeriod\":0}");
        // Copy-on-write because the listener can append while waitFor's condition reads the list
        // on the test thread.
        List<Long> counts = new CopyOnWriteArrayList<>();
        // counts::add is the counter's listener, so counts keeps every reported value in order
        // rather than only the latest.
        CounterPresenter counter = MessagingUI.getInstance().getObjectLocator().provideCounterPresenter(counts::add);

        // The host never calls initialize: the count arrives from update alone.
        counter.update();
        // contains passes no matter what other values were reported before the 3.
        waitFor(() -> counts.contains(3L));

        // A push does not wait for the next poll (or the cached value).
        answer("GET /api/hal/u1/conversations/unread", 200, "{\"unreadMessages\":5,\"pollingPeriod\":0}");
        // notify returns false for this push about conversation c1, yet the test still expects it
        // to trigger a fetch that reports the new count of 5.
        assertFalse(counter.notify(MessagingNotification.builder().setConversationId("c1").build()));
        waitFor(() -> counts.contains(5L));
        // Pauses the counter before tearDown stops the server it reads from.
        counter.pause();
    }

    // ***** the SDK as an app sets it up ***** \\

    public static class UiLocator extends MessagingUIObjectLocator {
        /**
         * The overridden provide methods answer from these fields, which stay null until the super
         * constructor returns.
         */
        private final Context context;
        private final String hostUrl;
        private final String user;

        public UiLocator(Context context, String hostUrl, String user) {
            // Feature flags shared with MessagingPushJobsTest's SdkLocator: typing and presence
            // indicators and message status on; attachments, avatars and location messages off.
            super(context, MessagingAgentConfiguration.builder()
                    .setActiveUserTypingIndicator(true)
                    .setActiveUserPresenceIndicator(true)
                    .setActiveSendMessageAttachments(false)
                    .setActiveDisplayAvatars(false)
                    .setActiveDisplayMessageStatus(true)
                    .setActiveLocationMessage(false)
                    .build());
            this.context = context;
            this.hostUrl = hostUrl;
            this.user = user;
        }

        void init() {
            // Installs this locator as the SDK's object source; MessagingUI.getInstance() reflects
            // it afterwards, as setUp relies on.
            MessagingUI.initializeSdk(MessagingUiConfiguration.builder(this).build());
        }

        @Override
        public SessionProvider provideSessionProvider() {
            // Session for the configured user, with null as the second argument.
            return ImmutableSessionProvider.create(user, null);
        }

        @Override
        public ImmutableSessionProvider getImmutableSessionProvider() {
            // Unlike provideSessionProvider, this session carries no user id.
            return ImmutableSessionProvider.create(null, null);
        }

        @Override
        public AdProvider createAdsProvider() {
            // Whatever ids are asked for, the provider emits a single empty list.
            return ids -> Observable.just(Collections.emptyList());
        }

        @Override
        public String provideHostUrl() {
            // The REST host and the location host both point at the same local server, so a
            // location request is also answered from the map, or gets 404 when unlisted.
            return hostUrl;
        }

        @Override
        public String provideLocationHostUrl() {
            return hostUrl;
        }

        @Override
        public Context provideApplicationContext() {
            // The context passed in, kept rather than looked up again.
            return context;
        }

        @Override
        public UserNameProvider provideUserNameProvider() {
            return null;
        }

        @Override
        protected File provideDirectory() {
            // Asked for while the superclass is still being built, before the fields are set.
            return RuntimeEnvironment.getApplication().getCacheDir();
        }
    }

    // ***** waiting on the screen ***** \\

    /** Runs the main looper until the condition holds (the SDK works on io threads meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        // A 15-second wall-clock budget covers work on other threads that idling the looper does
        // not wait for.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs anything posted back to the main thread, so the check below sees
            // its effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a state reached on the last pass
            // still succeeds.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("never reached the expected state");
            }
            try {
                // A short sleep gives background threads time before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A later call with the same key replaces the earlier status and body.
     */
    private void answer(String request, int status, String body) {
        answers.put(request, new Object[]{status, body});
    }

    private void answer(HttpExchange exchange) throws IOException {
        // Only the path is part of the key, so any query string is ignored when matching.
        String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        // The request body is drained before replying; its contents are not used.
        read(exchange.getRequestBody());
        Object[] answer = answers.get(key);
        // An unlisted request gets 404 with the body {}.
        int status = answer == null ? 404 : (Integer) answer[0];
        byte[] bytes = (answer == null ? "{}" : (String) answer[1]).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // A 204 must carry no body, and length -1 tells HttpServer to send none; every other
        // status sends a fixed Content-Length equal to the UTF-8 byte count.
        if (status == 204) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /**
     * Reads until read returns -1 at end of stream; a 0 cannot occur because the buffer is never
     * empty.
     */
    private static String read(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        StringBuilder text = new StringBuilder();
        int read;
        while ((read = in.read(buffer)) > 0) {
            text.append(new String(buffer, 0, read, StandardCharsets.UTF_8));
        }
        return text.toString();
    }
}
