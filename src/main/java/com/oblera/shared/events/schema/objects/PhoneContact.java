package com.oblera.shared.events.schema.objects;

/**
 * A call to a phone number shown with an ad (inReplyTo).
 */
public class PhoneContact extends SchemaObjectWithType {
    public String serviceProvider;
    public SchemaObjectWithType inReplyTo;

    public PhoneContact(String serviceProvider) {
        super("PhoneContact", null);
        this.serviceProvider = serviceProvider;
    }
}
