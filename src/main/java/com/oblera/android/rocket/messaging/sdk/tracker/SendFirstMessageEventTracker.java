/*
 * Filters SendMessageEvent instances and reports to the analytics listener only those that open a
 * new conversation and have status 6, wrapping each in a SendMessageEventModel. The event class is
 * passed to the base MessagingTracker constructor.
 */
package com.oblera.android.rocket.messaging.sdk.tracker;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.messaging.MessagingAnalyticsEventListener;
import com.oblera.android.rocket.messaging.sdk.model.SendMessageEventModel;
import com.oblera.domain.messaging.tracking.MessagingTracker;
import com.oblera.domain.messaging.tracking.events.SendMessageEvent;

import javax.inject.Inject;

public class SendFirstMessageEventTracker extends MessagingTracker<SendMessageEvent> {

    private final MessagingAnalyticsEventListener listener;

    @Inject public SendFirstMessageEventTracker(MessagingAnalyticsEventListener listener) {
        super(SendMessageEvent.class);
        this.listener = listener;
    }

    @Override public void trackEvent(@NonNull SendMessageEvent event) {
        if (shouldSendEvent(event)) {
            listener.onFirstMessageSentEvent(new SendMessageEventModel(event));
        }
    }

    private boolean shouldSendEvent(SendMessageEvent event) {
        // Guards against null despite the NonNull annotation on trackEvent; both conditions must
        // hold, so a status 6 event in an existing conversation is dropped.
        return event != null && event.status() == 6 && event.isNewConversation();
    }
}
