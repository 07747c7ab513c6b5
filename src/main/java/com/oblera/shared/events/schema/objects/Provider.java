package com.oblera.shared.events.schema.objects;

/**
 * The client that sends the events: "@id" is "sdrn:oblera:client:<clientId>".
 */
public class Provider extends Organization {
    public String product;
    public String component;
    public ProductType productType;

    public Provider(String clientId) {
        // A null client id still gives four parts, so the SDRN can always be split.
        super("sdrn:oblera:client:" + clientId);
    }

    public enum ProductType {
        AndroidApp
    }
}
