/*
 * A Confirmation content object with the SDRN kind "confirmation", no name and a list of items
 * filled by the caller.
 */
package com.oblera.shared.events.schema.objects;

import java.util.List;

public class Confirmation extends BaseContent {
    public List<SchemaObjectWithType> items;

    public Confirmation(String clientId, String objectId) {
        super("Confirmation", sdrn(clientId, "confirmation", objectId), null);
    }
}
