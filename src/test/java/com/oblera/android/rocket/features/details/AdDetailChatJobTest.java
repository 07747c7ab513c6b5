/*
 * Signs in, opens the shop ad's detail and clicks the chat button. It then checks that the
 * recorded intent targets the conversation activity and carries the item id, partner id and
 * partner username extras. The conversation screen itself is never created, so only the intent is
 * examined.
 */
package com.oblera.android.rocket.features.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.oblera.android.rocket.R;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat with the seller from the ad detail, signed in: the conversation screen for this ad and
 * seller. Signed in from the app's start (one sign-in per JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class AdDetailChatJobTest {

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
    public void chatWhenSignedInOpensTheConversationForTheAdAndSeller() throws Exception {
        Activity detail = AdDetailJobsTest.openAdSignedIn(server, "ana@example.com", AdDetailJobsTest.SHOP_AD);

        AdDetailJobsTest.view(detail, R.id.chat_button).performClick();

        // Robolectric records the intent without launching the activity, so this test covers only
        // the component and its extras.
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.oblera.domain.messaging.ui.conversation.ConversationActivity", chat.getComponent().getClassName());
        // The extra keys are literal strings here, so renaming them in the app breaks this test.
        assertEquals("a1f0c3d2-0b4e-4f6a-9c7d-000000000001", chat.getStringExtra("ITEM_ID"));
        assertEquals("5b1c0a9e-1d2f-4c3b-9a10-000000000003", chat.getStringExtra("PARTNER_ID"));
        assertEquals("AutoCentro Caribe", chat.getStringExtra("PARTNER_USERNAME"));
    }
}
