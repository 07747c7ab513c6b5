/*
 * Reports every SendMessageEvent whose status is 5 to the analytics listener as a message-sent
 * event, wrapped in a SendMessageEventModel; events with any other status are ignored.
 */
package com.oblera.android.rocket.messaging.sdk.tracker;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.messaging.MessagingAnalyticsEventListener;
import com.oblera.android.rocket.messaging.sdk.model.SendMessageEventModel;
import com.oblera.domain.messaging.tracking.MessagingTracker;
import com.oblera.domain.messaging.tracking.events.SendMessageEvent;

import javax.inject.Inject;

public class SendMessageEventTracker extends MessagingTracker<SendMessageEvent> {
    private final MessagingAnalyticsEventListener listener;
    @Inject public SendMessageEventTracker(MessagingAnalyticsEventListener listener) {
        super(SendMessageEvent.class);
        this.listener = listener;
    }

    @Override public void trackEvent(@NonNull SendMessageEvent event) {
        if (shouldSendAnalytics(event)) {
            listener.onMessageSentEvent(new SendMessageEventModel(event));
        }
    }

    private boolean shouldSendAnalytics(SendMessageEvent event) {
        // Unlike the first-message tracker, this accepts events from both new and existing
        // conversations; a null event yields false instead of an exception.
        return event != null && event.status() == 5;
    }
}
