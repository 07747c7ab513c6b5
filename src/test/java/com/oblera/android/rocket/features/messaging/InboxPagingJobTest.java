package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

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
}
