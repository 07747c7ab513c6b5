/*
 * Generic content identified as sdrn:<clientId>:content:<objectId> and named by the label.
 */
package com.oblera.shared.events.schema.objects;

public class Content extends BaseContent {
    public Content(String clientId, String objectId, String label) {
        super("Content", sdrn(clientId, "content", objectId), label);
    }
}
