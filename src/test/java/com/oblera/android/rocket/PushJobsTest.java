/*
 * Drives push flows end to end: each test signs in through AppDriver against its own StubServer,
 * waits until the server holds a push token for that user, then has a partner post a message over
 * HTTP so the server queues a push for the device's current token. deliver passes those pushes to
 * the FCM service that the manifest resolves to, built by Robolectric, and the test follows either
 * the resulting notification or the in-app banner to the conversation screen. waitFor polls each
 * condition while AppDriver.pump moves the app forward, and fails after 15 seconds.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.oblera.stub.StubServer;
import com.roughike.bottombar.BottomBar;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pushes from the start: the signed-in app registers its push token with the server, and a
 * message the other user writes comes back from the server as a push, delivered to the app's own
 * FCM service (the manifest's MESSAGING_EVENT service): a system notification in the background,
 * the in-app banner in front; either tap opens that conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private static final String ANA = "5b1c0a9e-1d2f-4c3b-9a10-000000000001";
    private static final String SELLER = "5b1c0a9e-1d2f-4c3b-9a10-000000000003";
    private static final String SHOP = "5b1c0a9e-1d2f-4c3b-9a10-000000000005";
    /**
     * Compared against getClass().getName() and passed to AppDriver.follow as the class to wait
     * for.
     */
    private static final String CONVERSATION_ACTIVITY = "com.oblera.domain.messaging.ui.conversation.ConversationActivity";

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
    public void theTokenIsRegisteredAtStartAndAgainWhenItIsRefreshed() throws Exception {
        AppDriver.signIn(server, "ana@example.com");
        // Registration happens after sign-in returns, so this polls; it compares with whatever
        // token FirebaseInstanceId reports at the moment of each check.
        waitFor(() -> server.pushTokens(ANA).contains(FirebaseInstanceId.getInstance().getToken()));

        // Calling onNewToken on a freshly built service plays the FCM refresh; the next wait shows
        // the app sends the new token to the server too.
        pushService().onNewToken("refreshed-token");

        waitFor(() -> server.pushTokens(ANA).contains("refreshed-token"));
    }

    @Test
    public void aPushInTheBackgroundIsANotificationThatOpensTheInboxAndTheConversation() throws Exception {
        AppDriver.signIn(server, "ana@example.com");
        // A registered token is needed first, because partnerWrites asserts that exactly one push
        // was queued for the device's token.
        waitFor(() -> !server.pushTokens(ANA).isEmpty());
        // Pausing and stopping every resumed activity before the pushes arrive is what makes them
        // show as system notifications rather than the banner.
        toBackground();

        deliver(partnerWrites("¿Todavía lo quiere?"));
        // A second partner in a second conversation, so two notifications exist at once and each
        // must open its own conversation.
        deliver(partnerWrites(SHOP, "conv-0002", "Le queda uno en negro"));

        for (String text : new String[] {"¿Todavía lo quiere?", "Le queda uno en negro"}) {
            waitFor(() -> shown(text) != null);
            // Sending the PendingIntent only records the start under Robolectric, so launch builds
            // the activity from getNextStartedActivity.
            shown(text).contentIntent.send();
            Activity navigation = launch(shadowOf(app()).getNextStartedActivity());
            Activity conversation = AppDriver.follow(navigation, CONVERSATION_ACTIVITY, 10_000);

            // The notification opens the navigation activity on the bottom bar's tab at index 1,
            // which the test name calls the inbox.
            assertEquals(1, ((BottomBar) navigation.findViewById(R.id.bottomBar)).getCurrentTabPosition());
            assertEquals(CONVERSATION_ACTIVITY, conversation.getClass().getName());
            assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText(text), 10_000));
        }
    }

    @Test
    public void aPushInFrontIsABannerThatOpensTheConversation() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        waitFor(() -> !server.pushTokens(ANA).isEmpty());

        deliver(partnerWrites("Le hago un descuento"));

        assertTrue(AppDriver.waitForView(main, view -> view.getId() == R.id.in_app_notification_title, 10_000));
        // Searched from the window's decor view, the tree the banner is attached to.
        View title = AppDriver.find(main.getWindow().getDecorView(), view -> view.getId() == R.id.in_app_notification_title);
        assertTrue(AppDriver.hasText("Le hago un descuento").test(main.findViewById(R.id.in_app_notification_description)));
        View banner = title;
        // Climbs from the title to the enclosing SnackbarLayout and clicks that, not the title
        // text itself.
        while (!(banner instanceof Snackbar.SnackbarLayout)) {
            banner = (View) banner.getParent();
        }
        banner.performClick();
        Activity conversation = AppDriver.follow(main, CONVERSATION_ACTIVITY, 10_000);

        assertEquals(CONVERSATION_ACTIVITY, conversation.getClass().getName());
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("Le hago un descuento"), 10_000));
        // While the app is in front, the push gives only the banner and posts no system
        // notification with this text.
        assertNull(shown("Le hago un descuento"));
    }

    @Test
    public void aBannerOverAnotherScreenOpensTheInboxAndTheConversation() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        waitFor(() -> !server.pushTokens(ANA).isEmpty());
        // Opens the step-by-step posting screen so the banner shows over an activity other than
        // the navigation one.
        main.findViewById(R.id.bottomBarItemCreate).performClick();
        Activity posting = AppDriver.follow(main, "com.oblera.android.rocket.features.stepbysteppostlisting.StepsPostListingActivity", 10_000);

        deliver(partnerWrites("¿Acepta cambio?"));

        assertTrue(AppDriver.waitForView(posting, view -> view.getId() == R.id.in_app_notification_title, 10_000));
        View banner = posting.findViewById(R.id.in_app_notification_title);
        while (!(banner instanceof Snackbar.SnackbarLayout)) {
            banner = (View) banner.getParent();
        }
        banner.performClick();
        // From another screen the banner first goes back to the navigation activity, which then
        // opens the conversation on top of it.
        Activity navigation = AppDriver.follow(posting, AppDriver.NAVIGATION_ACTIVITY, 10_000);
        Activity conversation = AppDriver.follow(navigation, CONVERSATION_ACTIVITY, 10_000);

        assertEquals(1, ((BottomBar) navigation.findViewById(R.id.bottomBar)).getCurrentTabPosition());
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("¿Acepta cambio?"), 10_000));
    }

    // ***** the other user, the push host and the device ***** \\

    /** The seller (or another partner) writes in the conversation; the pushes the server sends for it to this device. */
    private List<Map<String, String>> partnerWrites(String text) throws Exception {
        // Defaults to SELLER writing in conv-0001.
        return partnerWrites(SELLER, "conv-0001", text);
    }

    private List<Map<String, String>> partnerWrites(String partner, String conversation, String text) throws Exception {
        // server.baseUrl() is taken to end with a slash, since the path is appended directly.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/hal/" + partner
                + "/conversations/" + conversation + "/messages").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The text is put into the JSON as is, which holds only for texts without quotes or
            // backslashes, as in every text these tests use.
            out.write(("{\"text\":\"" + text + "\",\"type\":\"ApiTextMessage\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and blocks until the server answers.
        assertEquals(200, connection.getResponseCode());
        // Takes the pushes the server queued for the device's current token; one message must
        // yield exactly one push.
        List<Map<String, String>> pushes = server.takePushes(FirebaseInstanceId.getInstance().getToken());
        assertEquals(1, pushes.size());
        return pushes;
    }

    /** The system notification showing this text (the HTTP inspector posts its own ones too). */
    private static Notification shown(String text) {
        // Matches on EXTRA_TEXT instead of counting notifications, and returns the first match or
        // null when none shows the text.
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            if (text.equals(notification.extras.getString(Notification.EXTRA_TEXT))) {
                return notification;
            }
        }
        return null;
    }

    /** Hands each push to the app's FCM service as FCM would, in a bundle. */
    private void deliver(List<Map<String, String>> pushes) throws Exception {
        for (Map<String, String> data : pushes) {
            // Each data entry becomes a string extra, the form RemoteMessage reads its data from.
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            // pushService builds a new service instance for each push.
            pushService().onMessageReceived(new RemoteMessage(bundle));
        }
    }

    /** The service the manifest names for com.google.firebase.MESSAGING_EVENT, started by Robolectric. */
    private FirebaseMessagingService pushService() throws Exception {
        // Limiting the intent to the app's package means only the app's own MESSAGING_EVENT
        // service is resolved.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName());
        String name = app().getPackageManager().resolveService(event, 0).serviceInfo.name;
        // create() runs the service's onCreate before it is handed back, as a started service
        // would be.
        return (FirebaseMessagingService) Robolectric.buildService(Class.forName(name).asSubclass(Service.class), event).create().get();
    }

    /** The user leaves the app (home): every shown activity is paused and stopped. */
    private static void toBackground() {
        // Copied first, so the loop runs over a fixed snapshot while the pause calls move
        // activities out of RESUMED.
        List<Activity> shown = new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED));
        for (Activity activity : shown) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        }
        // Idling the main looper for a second lets the work posted by the lifecycle calls run
        // before a push arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Activity launch(Intent intent) throws Exception {
        // A null intent means the notification started no activity, and the test fails here.
        assertNotNull(intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // The deadline is wall-clock time; each failed check pumps the app once before checking
        // again.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("never reached the expected state");
            }
            AppDriver.pump();
        }
    }
}
