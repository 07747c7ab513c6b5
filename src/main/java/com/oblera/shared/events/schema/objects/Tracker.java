/*
 * Identifies the tracker that builds an event by type and version; the caller sets name.
 */
package com.oblera.shared.events.schema.objects;

/**
 * The tracker that built the event.
 */
public class Tracker extends SchemaObjectWithoutType {
    public TrackerType type;
    public String version;
    public String name;

    public Tracker(TrackerType type, String version) {
        this.type = type;
        this.version = version;
    }

    /**
     * Android is the only tracker type.
     */
    public enum TrackerType {
        Android
    }
}
