/*
 * Checks that when the server's remote config sets enable.messaging to false before launch,
 * opening the Inbox tab shows the not-supported title instead of the inbox.
 */
package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;

import org.junit.Test;

/** One messaging job from the app's start (steps and the stand-in server in {@link MessagingJobs}). */
public class MessagingNotSupportedJobTest extends MessagingJobs {

    @Test
    public void messagingTurnedOffRemotelyShowsTheNotSupportedScreen() throws Exception {
        server.setConfig("enable.messaging", false);
        Activity main = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);

        main.findViewById(R.id.bottomBarItemInbox).performClick();
        // The expected title is read from the app's resources, so the match follows whatever the
        // string resource holds.
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(main.getString(R.string.messaging_not_supported_title)), 10_000));
    }
}
