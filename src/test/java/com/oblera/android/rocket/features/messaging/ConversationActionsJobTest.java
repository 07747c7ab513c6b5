/*
 * Seeds an existing conversation with 25 extra messages from the partner, then signs in and opens
 * it. The test then pages back, copies a message with a long press and fails a send while the
 * partner blocks the user, then retries it once the block is gone. It also blocks and unblocks
 * from the menu, opens the ad from the header and finally deletes the conversation. Each step
 * relies on the state the earlier ones left behind. Deletion comes last because every earlier step
 * needs the conversation to exist. Results are checked on screen and by querying the server as
 * either user.
 */
package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;

import org.junit.Test;

/** One messaging job from the app's start (steps and the stand-in server in {@link MessagingJobs}). */
public class ConversationActionsJobTest extends MessagingJobs {

    @Test
    public void conversationPagesCopiesRetriesBlocksOpensTheAdAndIsDeleted() throws Exception {
        // Twenty-five messages from the partner push the conversation's opening message away from
        // the newest end, which the paging step below has to scroll back to.
        for (int i = 1; i <= 25; i++) {
            call("POST", SELLER, "conversations/conv-0001/messages", "{\"text\":\"Mensaje " + i + "\",\"type\":\"ApiTextMessage\"}");
        }
        Activity conversation = openConversationWith(AppDriver.signIn(server, "ana@example.com"), "AutoCentro Caribe");
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("Mensaje 25"), 20_000));

        // Earlier messages come page by page when scrolled to.
        RecyclerView messages = conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_recycler_view_messages);
        // Position 0 holds the newest message, so the last adapter position is the oldest one
        // loaded; scrolling there on every pass keeps asking for earlier messages until the
        // opening text shows.
        assertTrue(poll(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return AppDriver.find(messages, AppDriver.hasText("Hola, ¿todavía está disponible el Corolla?")) != null;
        }));

        // A long press copies a message.
        messages.scrollToPosition(0);
        // After scrolling back to position 0, pumping lays the newest message out again so it can
        // be found and long-pressed.
        AppDriver.pump();
        AppDriver.find(messages, AppDriver.hasText("Mensaje 25")).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) conversation.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Mensaje 25", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Not sent while the seller blocks Ana; a tap sends it again once he no longer does.
        call("PUT", SELLER, "blocks/" + ANA, null);
        ((TextView) conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_text_message)).setText("¿Sigue ahí?");
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_send_button).performClick();
        // The retry label is read from the messaging resources, so the check follows the app's own
        // wording.
        String retry = conversation.getString(com.oblera.domain.messaging.ui.R.string.mc_message_tap_to_retry);
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText(retry), 20_000));
        call("DELETE", SELLER, "blocks/" + ANA, null);
        // Tapping the failed row sends it again; the block was removed just before, so this
        // attempt is expected to reach the server.
        rowOf(conversation, "¿Sigue ahí?").performClick();
        assertTrue(poll(() -> call("GET", SELLER, "conversations/conv-0001/messages?reverse=false", null).contains("¿Sigue ahí?")));
        String sent = conversation.getString(com.oblera.domain.messaging.ui.R.string.mc_sent);
        assertTrue(poll(() -> AppDriver.find(rowOf(conversation, "¿Sigue ahí?"), AppDriver.hasText(sent)) != null));
        // Once sent, the row must carry the sent label and no longer the retry label.
        assertNull(AppDriver.find(rowOf(conversation, "¿Sigue ahí?"), AppDriver.hasText(retry)));

        // Block and unblock from the menu.
        shadowOf(conversation).clickMenuItem(com.oblera.domain.messaging.ui.R.id.mc_conversation_menu_block);
        assertTrue(poll(() -> call("GET", ANA, "blocks/" + SELLER, null).contains("\"isBlockedUser\":true")));
        shadowOf(conversation).clickMenuItem(com.oblera.domain.messaging.ui.R.id.mc_conversation_menu_unblock);
        // After unblocking, the server's reply no longer contains the field at all, so the check
        // is for its absence rather than a false value.
        assertTrue(poll(() -> !call("GET", ANA, "blocks/" + SELLER, null).contains("isBlockedUser")));

        // The ad header opens the ad.
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_conversation_item_header).performClick();
        assertEquals(DETAIL, AppDriver.follow(conversation, DETAIL, 10_000).getClass().getName());

        // Deleted from the menu.
        shadowOf(conversation).clickMenuItem(com.oblera.domain.messaging.ui.R.id.mc_conversation_menu_delete);
        // Deleting asks for confirmation first; confirm answers that dialog before the server is
        // checked.
        confirm();
        // Once deleted, asking for the messages of conv-0001 yields the server's
        // missing-conversation text.
        assertTrue(poll(() -> call("GET", ANA, "conversations/conv-0001/messages", null).contains("no such conversation")));
    }
}
