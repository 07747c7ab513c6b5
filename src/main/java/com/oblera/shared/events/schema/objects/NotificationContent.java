/*
 * A Notification content object that records the channel it arrived on and the content it is about
 * (context).
 */
package com.oblera.shared.events.schema.objects;

/**
 * A notification received through a channel, about some content.
 */
public class NotificationContent extends BaseContent {
    public Channel channel;
    public BaseContent context;

    public NotificationContent(String clientId, String objectId, Channel channel, BaseContent context, String label) {
        // The SDRN kind is "notification"; a null clientId or objectId leaves the id null.
        super("Notification", sdrn(clientId, "notification", objectId), label);
        this.channel = channel;
        this.context = context;
    }

    public enum Channel {
        Push,
        Email,
        Sms
    }
}
