/*
 * Behaviour events fix their type, their own schema URL and their creation time when they are
 * built.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.objects.Provider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A routable event that says what happened ("@type") and when (creationDate, UTC, whole seconds).
 */
public class BaseBehaviorEvent extends BaseRoutableEvent {
    @SerializedName("@type")
    public EventType type;
    public String creationDate;

    public BaseBehaviorEvent(EventType type, Provider provider) {
        super(provider);
        this.type = type;
        // This overwrites the schema set in BaseRoutableEvent, and subclasses overwrite it again
        // after calling super.
        this.schema = "http://schema.oblera.com/events/base-behavior-event.json/11.json";
        // The US locale and the UTC zone keep the digits and the hour independent of the device.
        // The literal 'Z' is correct only because the zone is UTC, and milliseconds are dropped.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.creationDate = formatter.format(new Date());
    }
}
