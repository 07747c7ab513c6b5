/*
 * Read-only view of a SendMessageEvent that is handed to the analytics listener; each getter
 * delegates straight to the wrapped event, so values are read when the getter is called rather
 * than copied when the model is built.
 */
package com.oblera.android.rocket.messaging.sdk.model;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.tracking.events.SendMessageEvent;

public class SendMessageEventModel {

    private final SendMessageEvent sendMessageEvent;

    /**
     * The event is stored as given and not checked, so a null here only fails later, on the first
     * getter call.
     */
    public SendMessageEventModel(@NonNull SendMessageEvent sendMessageEvent) {
        this.sendMessageEvent = sendMessageEvent;
    }

    public boolean isNewConversation() {
        return sendMessageEvent.isNewConversation();
    }

    public String getMessageContent() {
        return sendMessageEvent.messageContent();
    }

    public String getConversationId() {
        return sendMessageEvent.conversationId();
    }

    public String getItemId() {
        return sendMessageEvent.itemId();
    }

    public String getPartnerId() {
        return sendMessageEvent.partnerId();
    }

    public String getMessageId() {
        return sendMessageEvent.messageId();
    }

    public String getExtraTrackingData() {
        return sendMessageEvent.extraTrackingData();
    }

}
