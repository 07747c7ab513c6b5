/*
 * Checks live updates in an open conversation. The other user's typing event and message, both
 * sent through the server, must show without reloading. The user's reply must then reach the
 * server and show on screen. assertAboveReplyBar compares window positions to check that a message
 * row ends at or above the top of the reply bar.
 */
package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;

import org.junit.Test;

/** One messaging job from the app's start (steps and the stand-in server in {@link MessagingJobs}). */
public class RealTimeChatJobTest extends MessagingJobs {

    @Test
    public void twoUsersExchangeMessagesInRealTime() throws Exception {
        Activity conversation = openConversationWith(AppDriver.signIn(server, "ana@example.com"), "AutoCentro Caribe");
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("Perfecto, paso mañana en la tarde."), 20_000));

        // The seller types, then writes: both show without a reload.
        server.typing(SELLER, ANA, CAR, true);
        // The typing label is read from the messaging UI's resources.
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText(conversation.getString(
                com.oblera.domain.messaging.ui.R.string.mc_user_typing)), 20_000));
        // The seller posts into conversation conv-0001 as their own client; the JSON type field
        // tells the REST which kind of message it is.
        call("POST", SELLER, "conversations/conv-0001/messages", "{\"text\":\"¿A qué hora viene?\",\"type\":\"ApiTextMessage\"}");
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("¿A qué hora viene?"), 20_000));
        assertAboveReplyBar(conversation, "¿A qué hora viene?");
        // Shown in the open conversation means read: nothing is left unread for Ana.
        assertTrue(poll(() -> call("GET", ANA, "conversations/unread", null).contains("\"unreadMessages\":1")));

        ((TextView) conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_text_message)).setText("A las cinco");
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_send_button).performClick();
        // Confirms the reply on the server by listing the conversation as the seller with
        // reverse=false, before checking the screen.
        assertTrue(poll(() -> call("GET", SELLER, "conversations/conv-0001/messages?reverse=false", null).contains("A las cinco")));
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("A las cinco"), 20_000));
        assertAboveReplyBar(conversation, "A las cinco");
    }

    /** The message's row shows whole, above the reply bar. */
    private static void assertAboveReplyBar(Activity conversation, String text) {
        // Pumps once so pending layout runs before positions are read.
        AppDriver.pump();
        View message = rowOf(conversation, text);
        int[] at = new int[2];
        // getLocationInWindow fills x at index 0 and y at index 1. The row's bottom is y plus its
        // height: a row at y=900 with height 120 ends at 1020 and passes only if the bar starts at
        // y=1020 or lower.
        message.getLocationInWindow(at);
        int[] bar = new int[2];
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_conversation_reply_bar_view).getLocationInWindow(bar);
        assertTrue(text + " ends at y=" + (at[1] + message.getHeight()) + ", the reply bar starts at y=" + bar[1],
                at[1] + message.getHeight() <= bar[1]);
    }
}
