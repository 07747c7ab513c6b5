/*
 * Exercises the SDK's push handling end to end under Robolectric against StubServer. setUp starts
 * the server, initializes MessagingUI with SdkLocator, initializes Knocker and logs in, then waits
 * until the server has recorded the current Firebase token for the ANA user. Each test has SELLER
 * post into CONVERSATION through the server's REST API, takes the single push the server produced
 * for that token, and feeds it to the locator's notification processor. The result is checked
 * through MessagingUiTest.waitFor, on the shadow NotificationManager, on an open activity's views,
 * or by reading the conversation back from the server.
 */
package com.oblera.domain.messaging.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.oblera.domain.messaging.ui.MessagingUiTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.oblera.domain.messaging.RtmAgent;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator;
import com.oblera.domain.messaging.ui.MessagingUiConfiguration;
import com.oblera.domain.messaging.ui.MessagingUiTest;
import com.oblera.domain.messaging.usecases.ConnectToRtm;
import com.oblera.domain.messaging.ui.conversation.ConversationActivity;
import com.oblera.domain.messaging.ui.inbox.InboxActivity;
import com.oblera.knocker.android.Knocker;
import com.oblera.stub.StubServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Scanner;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The messaging SDK's push pipeline as an app that uses the SDK sets it up (its own locator, the
 * SDK's default notification handler, Knocker for the device token), against the stand-in server:
 * the device is registered at login, the partner's message comes back as a push, and the push goes
 * through provideNotificationProcessor(ctx).processNotification. Real time is off, so the screens
 * learn of the message from the push alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagingPushJobsTest {

    /**
     * Session user id for SdkLocator; setUp waits for the server to list this user's push tokens.
     */
    private static final String ANA = "5b1c0a9e-1d2f-4c3b-9a10-000000000001";
    /**
     * Id of the partner whose REST endpoints the test calls directly to write and read messages.
     */
    private static final String SELLER = "5b1c0a9e-1d2f-4c3b-9a10-000000000003";
    /**
     * Conversation shared by ANA and SELLER on the server; the open-screen tests wait for its
     * existing message before sending a push.
     */
    private static final String CONVERSATION = "conv-0001";
    /**
     * The key the reply text goes under; RemoteInput.addResultsToIntent copies a value only for
     * the action's own result keys, so this must match the key of the reply action's RemoteInput
     * or the text is dropped.
     */
    private static final String REPLY_KEY = "com.oblera.domain.messaging.ui.utils.ReplyAction";

    private StubServer server;
    private MessagingUIObjectLocator locator;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        // Every test reaches the notification processor, the data source and the intents through
        // this same locator.
        locator = new SdkLocator(context, server.baseUrl());
        MessagingUI.initializeSdk(MessagingUiConfiguration.builder(locator).build());
        // Initialized before login, which picks up the device token.
        Knocker.init((Application) context);
        // Login registers the device with the token the SDK picks (Knocker, then Firebase).
        locator.provideInitializeMessaging().login();
        // Every later test assumes the server addresses pushes to this token, so setUp blocks
        // until it is registered.
        waitFor(() -> server.pushTokens(ANA).contains(FirebaseInstanceId.getInstance().getToken()));
    }

    @After
    public void tearDown() {
        // Stops the server so each test starts with its own.
        server.stop();
    }

    @Test
    public void pushWithNoScreenOpenShowsAReplyableNotificationWhoseReplyReachesThePartner() throws Exception {
        // partnerWrites asserts that exactly one push came back for this message.
        Map<String, String> push = partnerWrites("¿Le interesa verlo hoy?");
        // processNotification takes the push data plus its google.message_id and, with no screen
        // open, is expected to return true.
        assertTrue(locator.provideNotificationProcessor(context).processNotification(push, push.get("google.message_id")));

        // Exactly one notification must be posted before it is inspected.
        Notification notification = waitForNotification();
        NotificationCompat.MessagingStyle style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification);
        // The last MessagingStyle message is the newest, so this checks the pushed text rather
        // than earlier history.
        assertEquals("¿Le interesa verlo hoy?", style.getMessages().get(style.getMessages().size() - 1).getText().toString());
        // Action 0 is used as the reply action; its RemoteInputs decide where the typed text must
        // go.
        NotificationCompat.Action reply = NotificationCompat.getAction(notification, 0);

        // An empty intent to carry the remote-input results when the action's PendingIntent is
        // fired.
        Intent typed = new Intent();
        Bundle text = new Bundle();
        text.putString(REPLY_KEY, "Sí, paso a las cinco");
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, text);
        // Sending with an intent merges its extras, here the typed reply, into the PendingIntent's
        // own intent.
        reply.getActionIntent().send(context, 0, typed);

        // The seller sees the reply, and the message the notification showed is read by Ana.
        waitFor(() -> get("api/hal/" + SELLER + "/conversations/" + CONVERSATION + "/messages")
                .matches("(?s).*\"partnerRead\":true,\"read\":true,\"text\":\"¿Le interesa verlo hoy\\?\".*"
                        + "\"outgoing\":false,\"partnerRead\":false,\"read\":false,\"text\":\"Sí, paso a las cinco\".*"));
    }

    @Test
    public void dismissingTheNotificationCancelsIt() throws Exception {
        Map<String, String> push = partnerWrites("¿Sigue disponible?");
        // The return value is not checked here; only the posted notification matters.
        locator.provideNotificationProcessor(context).processNotification(push, push.get("google.message_id"));
        Notification notification = waitForNotification();

        // deleteIntent is what the system fires when the user dismisses the notification.
        notification.deleteIntent.send();

        // Dismissal must clear both the posted notification and, below, the SDK's stored
        // notifications for the conversation.
        waitFor(() -> shadowOf(notificationManager()).getAllNotifications().isEmpty());
        assertTrue(locator.provideNotificationDataSource().get(CONVERSATION).isEmpty());
    }

    @Test
    public void anOpenConversationTakesThePushAndShowsTheMessage() throws Exception {
        // Intent built by the locator for CONVERSATION, with every remaining argument null.
        Intent intent = locator.provideConversationActivityIntent(context, CONVERSATION, null, null, null, null);
        ActivityController<ConversationActivity> screen = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        // Waiting for the conversation's existing message ensures the screen has loaded before the
        // push arrives.
        waitFor(() -> shows(screen.get().getWindow().getDecorView(), "Perfecto, paso mañana en la tarde."));

        Map<String, String> push = partnerWrites("Lo espero entonces");
        locator.provideNotificationProcessor(context).processNotification(push, push.get("google.message_id"));

        // The open conversation shows the message itself.
        waitFor(() -> shows(screen.get().getWindow().getDecorView(), "Lo espero entonces"));
        // No system notification is posted while the conversation is open.
        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
        screen.pause().stop().destroy();
    }

    @Test
    public void anOpenInboxRefreshesOnThePush() throws Exception {
        ActivityController<InboxActivity> screen = Robolectric.buildActivity(InboxActivity.class).setup();
        // The inbox shows the conversation's existing last message before the push.
        waitFor(() -> shows(screen.get().getWindow().getDecorView(), "Perfecto, paso mañana en la tarde."));

        Map<String, String> push = partnerWrites("Tengo otro igual más barato");
        locator.provideNotificationProcessor(context).processNotification(push, push.get("google.message_id"));

        // The inbox now shows the pushed text as the conversation's latest message.
        waitFor(() -> shows(screen.get().getWindow().getDecorView(), "Tengo otro igual más barato"));
        // Runs the rest of the lifecycle before tearDown stops the server.
        screen.pause().stop().destroy();
    }

    // ***** the partner and the push host ***** \\

    /** The seller writes in the conversation; the push the server sends for it to Ana's device. */
    private Map<String, String> partnerWrites(String text) throws Exception {
        // POSTs as SELLER to the conversation's message endpoint on the server.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/hal/" + SELLER
                + "/conversations/" + CONVERSATION + "/messages").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The JSON is built by concatenation, so the text must not contain quotes or
            // backslashes.
            out.write(("{\"text\":\"" + text + "\",\"type\":\"ApiTextMessage\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        // Pushes are collected for Firebase's current token, the one setUp waited to see
        // registered; exactly one is expected per message.
        List<Map<String, String>> pushes = server.takePushes(FirebaseInstanceId.getInstance().getToken());
        assertEquals(1, pushes.size());
        return pushes.get(0);
    }

    /**
     * Any failure, including a status of 400 or above for which getInputStream throws, becomes an
     * AssertionError that waitFor does not catch.
     */
    private String get(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes the whole stream one token.
                return scanner.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Requires exactly one notification; a second one keeps the wait going until it times out.
     */
    private Notification waitForNotification() {
        waitFor(() -> shadowOf(notificationManager()).getAllNotifications().size() == 1);
        return shadowOf(notificationManager()).getAllNotifications().get(0);
    }

    /**
     * Depth-first search for a visible TextView whose text contains the string; only each view's
     * own visibility is checked, not that of its parents.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The SDK set up by its caller: Ana's session, the stand-in server as host. */
    static class SdkLocator extends MessagingUiTest.UiLocator {

        /**
         * Every SdkLocator logs in as ANA.
         */
        SdkLocator(Context context, String hostUrl) {
            super(context, hostUrl, ANA);
        }

        /** No real-time connection: pushes are the only news of the partner's messages. */
        @Override
        public ConnectToRtm provideConnectToRtm() {
            return new ConnectToRtm(new RtmAgent.NullRtmAgent());
        }
    }
}
