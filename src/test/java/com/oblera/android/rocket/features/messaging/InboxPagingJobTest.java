package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;

import org.junit.Test;

/** One messaging job from the app's start (steps and the stand-in server in {@link MessagingJobs}). */
public class InboxPagingJobTest extends MessagingJobs {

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
    public void aNewMessageMovesItsConversationToTheTop() throws Exception {
        // A buyer writes to Ana: with her two, three conversations, the car seller's last.
        call("POST", USER + "2", "conversations", "{\"itemId\":\"" + AD + "04\",\"itemType\":\"ad\",\"partnerId\":\""
                + ANA + "\",\"subject\":\"\",\"message\":{\"type\":\"ApiTextMessage\",\"text\":\"Hola\"}}");
        Activity main = AppDriver.signIn(server, "ana@example.com");
        main.findViewById(R.id.bottomBarItemInbox).performClick();
        RecyclerView list = main.findViewById(com.oblera.domain.messaging.ui.R.id.mc_recycler_view);
        assertTrue(poll(() -> shows(list, "Luis Gómez", "TecnoShop RD", "AutoCentro Caribe")));
        // Once Ana's app is connected for real time and its own newest-page request has ended (a
        // new message that comes during it is not loaded), the car seller writes: his conversation
        // goes first (above the row the list keeps in place), the others follow in their order.
        assertTrue(poll(() -> call("GET", SELLER, "conversations/conv-0001/messages", null).contains("\"presenceStatus\":\"connected\"")));
        for (int i = 0; i < 20; i++) {
            AppDriver.pump();
        }
        call("POST", SELLER, "conversations/conv-0001/messages", "{\"text\":\"¿A qué hora viene?\",\"type\":\"ApiTextMessage\"}");
        assertTrue(poll(() -> {
            list.scrollToPosition(0);
            return shows(list, "AutoCentro Caribe", "Luis Gómez", "TecnoShop RD");
        }));
    }

    /** The inbox rows on screen show these partners, from the top. */
    private static boolean shows(RecyclerView list, String... partners) {
        for (int i = 0; i < partners.length; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row == null || AppDriver.find(row, AppDriver.hasText(partners[i])) == null) {
                return false;
            }
        }
        return true;
    }
}
