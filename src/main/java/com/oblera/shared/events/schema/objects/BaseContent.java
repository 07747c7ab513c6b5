package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Content with a name (the label) and the app's own extra fields, written under "spt:custom".
 */
public abstract class BaseContent extends SchemaObjectWithType {
    public String name;
    @SerializedName("spt:custom")
    public HashMap<String, Object> customFields;

    protected BaseContent(String type, String id, String name) {
        super(type, id);
        this.name = name;
    }
}
