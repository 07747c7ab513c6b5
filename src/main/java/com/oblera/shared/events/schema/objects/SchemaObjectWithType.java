package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A schema object written with its "@type" and "@id". Ids are SDRNs: "sdrn:<namespace>:<kind>:<id>".
 */
public abstract class SchemaObjectWithType {
    @SerializedName("@type")
    public String type;
    @SerializedName("@id")
    public String id;

    protected SchemaObjectWithType(String type, String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * For example ("corotosdo", "classified", "42") gives "sdrn:corotosdo:classified:42"; a missing
     * namespace or id gives null.
     */
    protected static String sdrn(String namespace, String kind, String id) {
        if (namespace == null || id == null) {
            return null;
        }
        return "sdrn:" + namespace + ":" + kind + ":" + id;
    }
}
