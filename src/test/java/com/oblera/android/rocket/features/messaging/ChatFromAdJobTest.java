/*
 * Drives the app from sign-in through search and an ad's detail screen, then uses its chat button
 * to open a new conversation and sends a first message. The result is checked on both sides. On
 * the server, the seller's conversation list must hold the message and the buyer's display name.
 * On the buyer's screen, the message must be marked as sent and the ad title must stay in the
 * conversation header. Server state is read through call and screen state through the AppDriver
 * helpers.
 */
package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;

import org.junit.Test;

/** One messaging job from the app's start (steps and the stand-in server in {@link MessagingJobs}). */
public class ChatFromAdJobTest extends MessagingJobs {

    @Test
    public void chatWithTheSellerFromAnAdCreatesTheConversationWithTheFirstMessage() throws Exception {
        Activity main = AppDriver.signIn(server, "luis@example.com");
        main.findViewById(R.id.bottomBarItemSearch).performClick();
        // Search results arrive from the server, so the ad's row is waited for before it is
        // tapped.
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText("Hyundai Tucson 2017"), 30_000));
        tapRow(main, "Hyundai Tucson 2017");
        Activity detail = AppDriver.follow(main, DETAIL, 10_000);
        // The chat button is looked up through the decor view below, so the test first waits until
        // it exists on the detail screen.
        assertTrue(AppDriver.waitForView(detail, view -> view.getId() == R.id.chat_button, 20_000));

        AppDriver.find(detail.getWindow().getDecorView(), view -> view.getId() == R.id.chat_button).performClick();
        Activity conversation = AppDriver.follow(detail, CONVERSATION_ACTIVITY, 10_000);
        assertEquals(CONVERSATION_ACTIVITY, conversation.getClass().getName());
        // header is kept as a reference and read again at the end, so the last assertion checks
        // this same view after the message has been sent.
        TextView header = conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_item_title);
        assertTrue(poll(() -> "Hyundai Tucson 2017".equals(header.getText().toString())));
        ((TextView) conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_text_message)).setText("¿Acepta cambio?");
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_send_button).performClick();

        // The seller, Ana, now has the conversation from Luis about that ad.
        assertTrue(poll(() -> call("GET", ANA, "conversations?reverse=false&inclusive=false", null).contains("¿Acepta cambio?")));
        assertTrue(call("GET", ANA, "conversations?reverse=false&inclusive=false", null).contains("\"partnerName\":\"Luis Gómez\""));
        // The ad header still shows the ad once the conversation exists.
        String sent = conversation.getString(com.oblera.domain.messaging.ui.R.string.mc_sent);
        assertTrue(poll(() -> AppDriver.find(rowOf(conversation, "¿Acepta cambio?"), AppDriver.hasText(sent)) != null));
        // Pumping once more lets pending work settle before the title is compared a final time.
        AppDriver.pump();
        assertEquals("Hyundai Tucson 2017", header.getText().toString());
    }
}
