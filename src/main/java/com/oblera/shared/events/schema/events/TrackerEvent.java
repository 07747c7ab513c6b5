package com.oblera.shared.events.schema.events;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.Location;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.Tracker;

/**
 * A behaviour event sent by this tracker from a device, about an object.
 */
public class TrackerEvent extends BaseBehaviorEvent {
    public Device device;
    public Tracker tracker;
    public Location location;
    public SchemaObjectWithType object;
    /**
     * What the user means to do, e.g. Create for the view of an ad insertion form.
     */
    public EventType intent;

    public TrackerEvent(EventType type, Provider provider, Device device, Tracker tracker) {
        super(type, provider);
        this.device = device;
        this.tracker = tracker;
        this.schema = "http://schema.oblera.com/events/tracker-event.json/99.json";
    }
}
