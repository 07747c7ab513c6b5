package com.oblera.knocker.android.model;

import java.io.Serializable;

/**
 * A notification sent through Knocker: its id, the service that sent it and the text to show.
 */
public class KnockerNotification implements Serializable {

    private final String notificationId;
    private final String serviceId;
    private final String content;

    public KnockerNotification(String notificationId, String serviceId, String content) {
        this.notificationId = notificationId;
        this.serviceId = serviceId;
        this.content = content;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getContent() {
        return content;
    }
}
