/*
 * Tests the conversation screen's reaction to connectivity changes, which are faked through
 * Robolectric's ConnectivityManager shadow. connectivity() sets the active network (null meaning
 * none) and broadcasts CONNECTIVITY_ACTION, then pumps. buttons() requires the three attachment
 * buttons and the integration button to be present and to meet a condition. The first test expects
 * them disabled offline and enabled again online. The second sends a message that fails, then
 * retries it after a cycle of going offline, a low-memory callback and coming back online.
 */
package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.oblera.android.rocket.AppDriver;
import com.oblera.domain.messaging.ui.integration.IntegrationImageButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.function.Predicate;

/** One messaging job from the app's start (steps and the stand-in server in {@link MessagingJobs}). */
public class NetworkStateJobTest extends MessagingJobs {

    @Test
    public void attachmentAndIntegrationButtonsFollowConnectivity() throws Exception {
        // enableAttachments runs after sign-in but before the conversation opens, so the camera,
        // photos and location buttons exist to be counted.
        Activity main = AppDriver.signIn(server, "ana@example.com");
        enableAttachments();
        Activity conversation = openConversationWith(main, "TecnoShop RD");
        // Waits for the integration button first, then polls until all four buttons are enabled.
        assertTrue(AppDriver.waitForView(conversation, v -> v instanceof IntegrationImageButton && v.isEnabled(), 20_000));
        assertTrue(poll(() -> buttons(conversation, View::isEnabled)));

        // The network goes away, then comes back.
        connectivity(conversation, null);
        // poll gives the broadcast time to take effect. Because buttons() also requires exactly
        // four views, a button that vanishes offline fails the check as well.
        assertTrue(poll(() -> buttons(conversation, v -> !v.isEnabled())));
        connectivity(conversation, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(poll(() -> buttons(conversation, View::isEnabled)));
    }

    @Test
    public void aFailedMessageOffersRetryAgainWhenBackOnlineAfterLowMemory() throws Exception {
        Activity conversation = openConversationWith(AppDriver.signIn(server, "ana@example.com"), "AutoCentro Caribe");
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("Perfecto, paso mañana en la tarde."), 20_000));
        // Not sent while the seller blocks Ana: a tap retries it.
        call("PUT", SELLER, "blocks/" + ANA, null);
        ((TextView) conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_text_message)).setText("¿Sigue ahí?");
        // The text is set straight on the input field and sent through the app's own send button.
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_send_button).performClick();
        // The retry label comes from the messaging UI's resources rather than a literal.
        String retry = conversation.getString(com.oblera.domain.messaging.ui.R.string.mc_message_tap_to_retry);
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText(retry), 20_000));

        // The network goes away, the system reports low memory, the network comes back: a retry
        // that fails again offers the tap again.
        connectivity(conversation, null);
        // The activity's low-memory callback is invoked directly, between the two connectivity
        // changes.
        conversation.onLowMemory();
        connectivity(conversation, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Tapping the failed message's row retries it. The block is still in place, so the retry
        // fails and the retry label must show again.
        rowOf(conversation, "¿Sigue ahí?").performClick();
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText(retry), 20_000));
    }

    /** The camera, photos and location buttons and the integration button all meet the condition. */
    private static boolean buttons(Activity conversation, Predicate<View> condition) {
        // Matches any IntegrationImageButton plus views with the three attachment ids. Requiring
        // exactly four matches makes the check false when a button is missing or extra, not only
        // when one fails the condition.
        List<View> buttons = views(conversation, v -> v instanceof IntegrationImageButton
                || v.getId() == com.oblera.domain.messaging.ui.R.id.mc_add_camera
                || v.getId() == com.oblera.domain.messaging.ui.R.id.mc_add_photos_and_documents
                || v.getId() == com.oblera.domain.messaging.ui.R.id.mc_add_location);
        return buttons.size() == 4 && buttons.stream().allMatch(condition);
    }

    private static void connectivity(Activity conversation, NetworkInfo network) {
        // The shadow sets what getActiveNetworkInfo returns; passing null models having no
        // network.
        ConnectivityManager manager = (ConnectivityManager) conversation.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(network);
        // The broadcast makes registered receivers re-read the state; the pump delivers it.
        conversation.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.pump();
    }
}
