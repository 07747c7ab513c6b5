/*
 * Frontpage content identified as sdrn:<clientId>:frontpage:<objectId> and named by the label.
 */
package com.oblera.shared.events.schema.objects;

public class Frontpage extends BaseContent {
    public Frontpage(String clientId, String objectId, String label) {
        super("Frontpage", sdrn(clientId, "frontpage", objectId), label);
    }
}
