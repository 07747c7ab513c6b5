/*
 * Builds tracker and engagement events that share one provider, device and tracker, then stamps
 * per-event defaults onto them. The constructor checks the provider and device ids and keeps the
 * last colon-separated part of each. Each prepare method constructs the event from the shared
 * objects and then calls populateDefaults, which adds location, actor, deploy stage and deploy tag
 * from the agent, location provider and feature toggles at the moment of the call.
 */
package com.oblera.spt.tracking.sdk;

import android.support.annotation.NonNull;

import com.oblera.pulse.tracker.FeatureToggles;
import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.EngagementEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Actor;
import com.oblera.shared.events.schema.objects.Application;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.Tracker;
import com.oblera.shared.events.util.Preconditions;
import com.oblera.spt.tracking.sdk.models.LocationProvider;
import com.oblera.spt.tracking.sdk.models.SDKLocation;

public class EventBuilder {
    private SPTEventTrackerAgent agent;
    private LocationProvider locationProvider;
    private Application application;
    private Device device;
    private Provider provider;
    private String environmentId;
    private String clientId;
    private Tracker tracker;
    private FeatureToggles featureToggles;

    public EventBuilder(SPTEventTrackerAgent agent, LocationProvider locationProvider, Application application, Device device, Provider provider, FeatureToggles featureToggles) {
        this.agent = agent;
        this.locationProvider = locationProvider;
        this.application = application;
        this.device = device;
        // Writes onto the Device object passed in, so the connectivity value is the one read at
        // construction and is shared by every event built from this device.
        this.device.networkConnectivity = agent.getNetworkConnectivity();

        this.provider = provider;
        // The id must split into exactly four parts, and the fourth becomes clientId; for example
        // "a:b:c:d" gives "d". Java's split drops trailing empty strings, so "a:b:c:" yields three
        // parts and fails the check.
        String[] split = provider.id.split(":");
        Preconditions.checkArgument(split.length == 4, "Invalid Provider in EventBuilder");
        this.clientId = Preconditions.checkNotNull(split[3]);


        String[] otherSplit = device.environmentId.split(":");
        Preconditions.checkArgument(otherSplit.length == 4, "Invalid Device in EventBuilder");
        this.environmentId = Preconditions.checkNotNull(otherSplit[3]);

        // One Tracker instance is created here and passed to every event this builder prepares.
        this.tracker = ObjectBuilder.prepareTracker();
        this.featureToggles = featureToggles;
    }

    public void populateDefaults(TrackerEvent event) {
        SDKLocation location = locationProvider.getLocation();
        // With no location available, event.location keeps whatever the event constructor gave it.
        if (location != null) {
            event.location = ObjectBuilder.createGeoCoordinatesFromLocation(location);
        }
        //noinspection deprecation
        Actor actor = new Actor(null,null);
        // The actor id is the user's urn, or null when no user is set, and sptUserId copies the
        // same value.
        actor.id = agent.getUserId() != null ? agent.getUserId().toUrn() : null;
        actor.sptUserId = actor.id;
        event.actor = actor;

        // The pro stage is never written, so such events keep their constructed deployStage.
        if (featureToggles.getDeployStage() != BaseRoutableEvent.DeployStage.pro) {
            event.deployStage = featureToggles.getDeployStage();
        }

        // Null and empty tags are skipped.
        if (featureToggles.getDeployTag() != null && !featureToggles.getDeployTag().equals("")) {
            event.deployTag = featureToggles.getDeployTag();
        }
    }

    public LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public Application getApplication() {
        return application;
    }

    public Device getDevice() {
        return device;
    }

    public Provider getProvider() {
        return provider;
    }
    /**
     * Later events use the new provider, but clientId keeps the value parsed in the constructor.
     */
    public EventBuilder setProvider(@NonNull Provider provider) {
        this.provider = Preconditions.checkNotNull(provider);
        return this;
    }

    public Tracker getTracker() {
        return tracker;
    }

    /**
     * Defaults are applied after construction, so any field they set replaces what the constructor
     * put there.
     */
    public TrackerEvent prepareTrackerEvent(final @NonNull EventType eventType) {
        TrackerEvent event = new TrackerEvent(eventType, provider, device, tracker);
        populateDefaults(event);
        return event;
    }

    public EngagementEvent prepareEngagementEvent(final @NonNull SchemaObjectWithType object) {
        EngagementEvent event = new EngagementEvent(provider, object, device, tracker);
        populateDefaults(event);
        return event;
    }
}
