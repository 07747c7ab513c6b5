package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;

import org.junit.Test;

/** One messaging job from the app's start (steps and the stand-in server in {@link MessagingJobs}). */
public class InboxActionsJobTest extends MessagingJobs {

    @Test
    public void inboxBlocksWithUndoAndDeletesOneAndSeveralConversations() throws Exception {
        // A buyer who signed up (not in the seed) writes with the name the app sends for him.
        call("POST", "6d2f0e1a-7c3b-4e58-9a41-2b8c5d0f7e19", "conversations", "{\"itemId\":\"" + AD + "04\",\"itemType\":\"ad\",\"partnerId\":\"" + ANA
                + "\",\"subject\":\"\",\"additionalUserInfo\":{\"sender\":{\"name\":\"Pedro Móvil\"}},"
                + "\"message\":{\"type\":\"ApiTextMessage\",\"text\":\"Hola\"}}");
        Activity main = AppDriver.signIn(server, "ana@example.com");
        main.findViewById(R.id.bottomBarItemInbox).performClick();
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText("Pedro Móvil"), 20_000));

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
        rowOf(main, "Pedro Móvil").performLongClick();
        AppDriver.pump();
        tapRow(main, "TecnoShop RD");
        AppDriver.pump();
        for (View toolbar : views(main, view -> view instanceof Toolbar && view.getVisibility() == View.VISIBLE)) {
            ((Toolbar) toolbar).getMenu().performIdentifierAction(com.oblera.domain.messaging.ui.R.id.mc_inbox_execute_bulk_delete, 0);
        }
        confirm();
        assertTrue(poll(() -> call("GET", ANA, "conversations?reverse=false&inclusive=false", null).contains("\"conversations\":[]")));
    }
}
