package com.oblera.shared.events.schema.events;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.SDKGson;
import com.oblera.shared.events.schema.objects.Actor;
import com.oblera.shared.events.schema.objects.Provider;

/**
 * An event the collector can route: it names its provider (the client that sends it) and actor.
 * serialize() gives the JSON that is stored and sent.
 */
public class BaseRoutableEvent {
    protected static final Gson GSON = SDKGson.createDBGson();

    /**
     * "0" until sending: the dispatcher gives every "0" a fresh UUID.
     */
    @SerializedName("@id")
    public String id = "0";
    public String schema = "http://schema.oblera.com/events/base-routable-event.json/11.json";
    public Provider provider;
    public Actor actor;
    /**
     * Left out (null) for production events, as the Pulse transforms do.
     */
    public DeployStage deployStage;
    public String deployTag;

    public BaseRoutableEvent(Provider provider) {
        this.provider = provider;
    }

    public String serialize() {
        return GSON.toJson(this);
    }

    public enum DeployStage {
        dev,
        pre,
        pro
    }
}
