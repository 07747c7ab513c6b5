package com.oblera.shared.events.schema.objects;

/**
 * The device an event comes from. environmentId is always the 4-part SDRN
 * "sdrn:oblera:environment:<id>" (a null id is written as "null" until CIS gives one).
 */
public class Device extends SchemaObjectWithoutType {
    public String environmentId;
    public String jweIds;
    public String hardware;
    public String manufacturer;
    public String model;
    public String osVersion;
    public String product;
    public String release;
    public String sdkVersion;
    public String screenSize;
    public DeviceType deviceType;
    public NetworkConnectivity networkConnectivity;

    public Device(String environmentId) {
        this.environmentId = "sdrn:oblera:environment:" + environmentId;
    }

    public enum DeviceType {
        mobile,
        tablet
    }
}
