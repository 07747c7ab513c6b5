package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Messaging from the app's start, signed in as Ana, against the stand-in server; the other user
 * (the seller AutoCentro Caribe) acts through the server's messaging REST and real time.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest {

    static final String DETAIL = "com.oblera.android.rocket.features.details.AdvertDetailActivity";
    static final String CONVERSATION_ACTIVITY = "com.oblera.domain.messaging.ui.conversation.ConversationActivity";
    static final String ANA = "5b1c0a9e-1d2f-4c3b-9a10-000000000001";
    static final String SELLER = "5b1c0a9e-1d2f-4c3b-9a10-000000000003";
    static final String USER = "5b1c0a9e-1d2f-4c3b-9a10-00000000000";
    static final String AD = "a1f0c3d2-0b4e-4f6a-9c7d-0000000000";
    static final String CAR = AD + "01";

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
    public void twoUsersExchangeMessagesInRealTime() throws Exception {
        Activity conversation = openConversationWith(AppDriver.signIn(server, "ana@example.com"), "AutoCentro Caribe");
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("Perfecto, paso mañana en la tarde."), 20_000));

        // The seller types, then writes: both show without a reload.
        server.typing(SELLER, ANA, CAR, true);
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText(conversation.getString(
                com.oblera.domain.messaging.ui.R.string.mc_user_typing)), 20_000));
        call("POST", SELLER, "conversations/conv-0001/messages", "{\"text\":\"¿A qué hora viene?\",\"type\":\"ApiTextMessage\"}");
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("¿A qué hora viene?"), 20_000));
        // Shown in the open conversation means read: nothing is left unread for Ana.
        assertTrue(poll(() -> call("GET", ANA, "conversations/unread", null).contains("\"unreadMessages\":1")));

        ((TextView) conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_text_message)).setText("A las cinco");
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_send_button).performClick();
        assertTrue(poll(() -> call("GET", SELLER, "conversations/conv-0001/messages?reverse=false", null).contains("A las cinco")));
    }

    @Test
    public void inboxPagesConversationsAndCountsTheUnreadOnTheTab() throws Exception {
        // Three buyers write to Ana about each of her eight ads: with her two, 26 conversations.
        String[] ads = {"04", "11", "14", "17", "21", "27", "32", "35"};
        for (String buyer : new String[] {"2", "4", "5"}) {
            for (String ad : ads) {
                call("POST", USER + buyer, "conversations", "{\"itemId\":\"" + AD + ad + "\",\"itemType\":\"ad\",\"partnerId\":\""
                        + ANA + "\",\"subject\":\"\",\"message\":{\"type\":\"ApiTextMessage\",\"text\":\"Hola\"}}");
            }
        }
        Activity main = AppDriver.signIn(server, "ana@example.com");
        main.findViewById(R.id.bottomBarItemInbox).performClick();
        RecyclerView list = main.findViewById(com.oblera.domain.messaging.ui.R.id.mc_recycler_view);
        assertTrue(poll(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20));
        list.scrollToPosition(19);
        assertTrue(poll(() -> list.getAdapter().getItemCount() == 26));
        // A new message counts at once on the tab: with the 24 first ones and the phone seller's, 26.
        call("POST", USER + "2", "conversations", "{\"itemId\":\"" + AD + "04\",\"itemType\":\"ad\",\"partnerId\":\""
                + ANA + "\",\"subject\":\"\",\"message\":{\"type\":\"ApiTextMessage\",\"text\":\"¿Sigue disponible?\"}}");
        assertTrue(AppDriver.waitForView(main, view -> view.getId() == R.id.bottomBarItemInbox
                && AppDriver.find(view, AppDriver.hasText("26")) != null, 20_000));
    }

    @Test
    public void chatWithTheSellerFromAnAdCreatesTheConversationWithTheFirstMessage() throws Exception {
        Activity main = AppDriver.signIn(server, "luis@example.com");
        main.findViewById(R.id.bottomBarItemSearch).performClick();
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText("Hyundai Tucson 2017"), 30_000));
        tapRow(main, "Hyundai Tucson 2017");
        Activity detail = AppDriver.follow(main, DETAIL, 10_000);
        assertTrue(AppDriver.waitForView(detail, view -> view.getId() == R.id.chat_button, 20_000));

        AppDriver.find(detail.getWindow().getDecorView(), view -> view.getId() == R.id.chat_button).performClick();
        Activity conversation = AppDriver.follow(detail, CONVERSATION_ACTIVITY, 10_000);
        assertEquals(CONVERSATION_ACTIVITY, conversation.getClass().getName());
        ((TextView) conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_text_message)).setText("¿Acepta cambio?");
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_send_button).performClick();

        // The seller, Ana, now has the conversation from Luis about that ad.
        assertTrue(poll(() -> call("GET", ANA, "conversations?reverse=false&inclusive=false", null).contains("¿Acepta cambio?")));
        assertTrue(call("GET", ANA, "conversations?reverse=false&inclusive=false", null).contains("\"partnerName\":\"Luis Gómez\""));
    }

    @Test
    public void inboxBlocksWithUndoAndDeletesOneAndSeveralConversations() throws Exception {
        call("POST", USER + "2", "conversations", "{\"itemId\":\"" + AD + "04\",\"itemType\":\"ad\",\"partnerId\":\""
                + ANA + "\",\"subject\":\"\",\"message\":{\"type\":\"ApiTextMessage\",\"text\":\"Hola\"}}");
        Activity main = AppDriver.signIn(server, "ana@example.com");
        main.findViewById(R.id.bottomBarItemInbox).performClick();
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText("Luis Gómez"), 20_000));

        // Block from the row's menu, then undo from the message.
        rowMenu(main, "AutoCentro Caribe", com.oblera.domain.messaging.ui.R.id.inbox_block_unblock);
        assertTrue(poll(() -> call("GET", ANA, "blocks/" + SELLER, null).contains("\"isBlockedUser\":true")));
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(main.getString(com.oblera.domain.messaging.ui.R.string.mc_undo_action)), 10_000));
        AppDriver.find(main.getWindow().getDecorView(),
                AppDriver.hasText(main.getString(com.oblera.domain.messaging.ui.R.string.mc_undo_action))).performClick();
        assertTrue(poll(() -> !call("GET", ANA, "blocks/" + SELLER, null).contains("isBlockedUser")));

        // Delete one from the row's menu.
        rowMenu(main, "AutoCentro Caribe", com.oblera.domain.messaging.ui.R.id.button_remove_conversation);
        confirm();
        assertTrue(poll(() -> call("GET", ANA, "conversations/conv-0001/messages", null).contains("no such conversation")));

        // Select the other two with a long press and a tap, delete them together.
        rowOf(main, "Luis Gómez").performLongClick();
        AppDriver.pump();
        tapRow(main, "TecnoShop RD");
        AppDriver.pump();
        for (View toolbar : views(main, view -> view instanceof Toolbar && view.getVisibility() == View.VISIBLE)) {
            ((Toolbar) toolbar).getMenu().performIdentifierAction(com.oblera.domain.messaging.ui.R.id.mc_inbox_execute_bulk_delete, 0);
        }
        confirm();
        assertTrue(poll(() -> call("GET", ANA, "conversations?reverse=false&inclusive=false", null).contains("\"conversations\":[]")));
    }

    @Test
    public void conversationPagesCopiesRetriesBlocksOpensTheAdAndIsDeleted() throws Exception {
        for (int i = 1; i <= 25; i++) {
            call("POST", SELLER, "conversations/conv-0001/messages", "{\"text\":\"Mensaje " + i + "\",\"type\":\"ApiTextMessage\"}");
        }
        Activity conversation = openConversationWith(AppDriver.signIn(server, "ana@example.com"), "AutoCentro Caribe");
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("Mensaje 25"), 20_000));

        // Earlier messages come page by page when scrolled to.
        RecyclerView messages = conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_recycler_view_messages);
        assertTrue(poll(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return AppDriver.find(messages, AppDriver.hasText("Hola, ¿todavía está disponible el Corolla?")) != null;
        }));

        // A long press copies a message.
        messages.scrollToPosition(0);
        AppDriver.pump();
        AppDriver.find(messages, AppDriver.hasText("Mensaje 25")).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) conversation.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Mensaje 25", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Not sent while the seller blocks Ana; a tap sends it again once he no longer does.
        call("PUT", SELLER, "blocks/" + ANA, null);
        ((TextView) conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_text_message)).setText("¿Sigue ahí?");
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_send_button).performClick();
        String retry = conversation.getString(com.oblera.domain.messaging.ui.R.string.mc_message_tap_to_retry);
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText(retry), 20_000));
        call("DELETE", SELLER, "blocks/" + ANA, null);
        rowOf(conversation, "¿Sigue ahí?").performClick();
        assertTrue(poll(() -> call("GET", SELLER, "conversations/conv-0001/messages?reverse=false", null).contains("¿Sigue ahí?")));

        // Block and unblock from the menu.
        shadowOf(conversation).clickMenuItem(com.oblera.domain.messaging.ui.R.id.mc_conversation_menu_block);
        assertTrue(poll(() -> call("GET", ANA, "blocks/" + SELLER, null).contains("\"isBlockedUser\":true")));
        shadowOf(conversation).clickMenuItem(com.oblera.domain.messaging.ui.R.id.mc_conversation_menu_unblock);
        assertTrue(poll(() -> !call("GET", ANA, "blocks/" + SELLER, null).contains("isBlockedUser")));

        // The ad header opens the ad.
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_conversation_item_header).performClick();
        assertEquals(DETAIL, AppDriver.follow(conversation, DETAIL, 10_000).getClass().getName());

        // Deleted from the menu.
        shadowOf(conversation).clickMenuItem(com.oblera.domain.messaging.ui.R.id.mc_conversation_menu_delete);
        confirm();
        assertTrue(poll(() -> call("GET", ANA, "conversations/conv-0001/messages", null).contains("no such conversation")));
    }

    @Test
    public void messagingTurnedOffRemotelyShowsTheNotSupportedScreen() throws Exception {
        server.setConfig("enable.messaging", false);
        Activity main = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);

        main.findViewById(R.id.bottomBarItemInbox).performClick();
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(main.getString(R.string.messaging_not_supported_title)), 10_000));
    }

    // Steps

    /** The list row (a RecyclerView child) showing this text. */
    static View rowOf(Activity activity, String text) {
        View row = AppDriver.find(activity.getWindow().getDecorView(), AppDriver.hasText(text));
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    static void tapRow(Activity activity, String text) {
        rowOf(activity, text).performClick();
    }

    /** The inbox row's "more" menu, then one of its buttons. */
    static void rowMenu(Activity main, String partner, int button) {
        rowOf(main, partner).findViewById(com.oblera.domain.messaging.ui.R.id.mc_item_view_expand_more).performClick();
        AppDriver.pump();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        AppDriver.pump();
    }

    /** Answers yes in the question last shown. */
    static void confirm() {
        AppDriver.pump();
        AlertDialog question = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            question = dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : question;
        }
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.pump();
    }

    static List<View> views(Activity activity, Predicate<View> condition) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), condition, found);
        return found;
    }

    private static void collect(View view, Predicate<View> condition, List<View> found) {
        if (condition.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), condition, found);
            }
        }
    }

    /** The Inbox tab, then the conversation row with that partner. */
    static Activity openConversationWith(Activity main, String partner) {
        main.findViewById(R.id.bottomBarItemInbox).performClick();
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(partner), 20_000));
        tapRow(main, partner);
        Activity conversation = AppDriver.follow(main, CONVERSATION_ACTIVITY, 10_000);
        assertEquals(CONVERSATION_ACTIVITY, conversation.getClass().getName());
        return conversation;
    }

    /** The messaging REST as {@code user}'s own client calls it. */
    static String call(String method, String user, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/hal/" + user + "/" + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
        }
        return new String(answer.toByteArray(), StandardCharsets.UTF_8);
    }

    interface Check {
        boolean holds() throws Exception;
    }

    /** Lets the app run until the check holds (at most 20 s). */
    static boolean poll(Check check) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            if (check.holds()) {
                return true;
            }
            AppDriver.pump();
        }
        return false;
    }
}
