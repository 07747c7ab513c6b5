package com.oblera.shared.events.schema.objects;

/**
 * The app itself; appIdVersion is "<package>:<versionCode>:<label>", so "@id" reads like the
 * qualified app name "sdrn:oblera:client:<package>:<versionCode>:<label>".
 */
public class Application extends SchemaObjectWithType {
    public String name;
    public String version;

    public Application(String name, String appIdVersion, String appVersion) {
        super("Application", appIdVersion == null ? null : "sdrn:oblera:client:" + appIdVersion);
        this.name = name;
        this.version = appVersion;
    }
}
