/*
 * Turns view-presented events into an inbox callback on the analytics listener, passing the fixed
 * screen name "Inbox"; events with any other from() value produce no call.
 */
package com.oblera.android.rocket.messaging.sdk.tracker;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.messaging.MessagingAnalyticsEventListener;
import com.oblera.domain.messaging.tracking.MessagingTracker;
import com.oblera.domain.messaging.tracking.events.ViewPresentedEvent;

import javax.inject.Inject;

public class ViewPresentedEventTracker extends MessagingTracker<ViewPresentedEvent> {
    public static final String EVENT_SCREEN_INBOX = "Inbox";
    private final MessagingAnalyticsEventListener listener;
    @Inject public ViewPresentedEventTracker(MessagingAnalyticsEventListener listener) {
        super(ViewPresentedEvent.class);
        this.listener = listener;
    }

    /**
     * There is no null check here, so a null event throws NullPointerException when from() is
     * read.
     */
    @Override public void trackEvent(@NonNull ViewPresentedEvent event) {
        if (event.from() == 1) { // inbox screen
            listener.onInboxPresentedEvent(EVENT_SCREEN_INBOX);
        }
    }
}
