/*
 * The constructor fixes the type to Engagement and sets the object. Action, duration, scroll
 * position, origin and target are public fields that the caller fills in.
 */
package com.oblera.shared.events.schema.events;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.objects.BaseContent;
import com.oblera.shared.events.schema.objects.Content;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.Tracker;

/**
 * A user interaction (action) with an object, seen in origin and leading to target.
 */
public class EngagementEvent extends TrackerEvent {
    /**
     * Stays null unless set; Click is the only value.
     */
    public Action action;
    public Integer duration;
    public Integer scrollPosition;
    public BaseContent origin;
    public Content target;

    public EngagementEvent(Provider provider, SchemaObjectWithType object, Device device, Tracker tracker) {
        super(EventType.Engagement, provider, device, tracker);
        // object is a TrackerEvent field that its constructor leaves unset, so it is assigned
        // here.
        this.object = object;
    }

    public enum Action {
        Click
    }
}
