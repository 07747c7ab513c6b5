/*
 * Holds the data map, sender, message id, sent time and message type of a Firebase RemoteMessage
 * as plain fields, so NotificationReceivedUseCase depends on this type rather than on
 * RemoteMessage.
 */
package com.oblera.android.rocket.notifications;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class RemoteMessageModel {
    /**
     * Held as the same reference passed in. getData may therefore return null, which
     * NotificationReceivedUseCase treats as no payload.
     */
    private final Map<String, String> data;
    private final String from;
    private final String messageId;
    private final long sentTime;
    private final String messageType;

    public RemoteMessageModel(Map<String, String> data, String from, String messageId, long sentTime, String messageType) {
        this.data = data;
        this.from = from;
        this.messageId = messageId;
        this.sentTime = sentTime;
        this.messageType = messageType;
    }

    /**
     * Reads each value from the RemoteMessage once, at construction.
     */
    public RemoteMessageModel(RemoteMessage remoteMessage) {
        this(remoteMessage.getData(), remoteMessage.getFrom(), remoteMessage.getMessageId(), remoteMessage.getSentTime(),
                remoteMessage.getMessageType());
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getMessageType() {
        return messageType;
    }
}
