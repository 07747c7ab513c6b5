package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The user behind an event: "@id" "sdrn:<namespace>:user:<id>", or null while unknown.
 */
public class Actor extends SchemaObjectWithType {
    @SerializedName("spt:userId")
    public String sptUserId;

    public Actor(String namespace, String id) {
        super("Person", sdrn(namespace, "user", id));
    }
}
