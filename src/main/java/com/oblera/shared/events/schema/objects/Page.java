/*
 * A Page whose SDRN kind is chosen by the caller; it has no name.
 */
package com.oblera.shared.events.schema.objects;

public class Page extends BaseContent {
    public Page(String namespace, String type, String id) {
        super("Page", sdrn(namespace, type, id), null);
    }
}
