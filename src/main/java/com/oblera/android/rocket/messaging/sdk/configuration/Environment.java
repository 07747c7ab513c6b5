/*
 * Holds the settings of one deployment target: a display name, three service URLs and a debug
 * flag, all fixed at construction. Equality and hashing use only the messaging service URL, so two
 * environments with different names or other URLs but the same messaging URL count as equal, for
 * example as map keys or in a set.
 */
package com.oblera.android.rocket.messaging.sdk.configuration;

public class Environment {
    private final String name; // human consumption
    private final String messagingServiceUrl;
    private final String adsServiceUrl;
    private final String locationHostUrl;
    private final boolean isDebugMode;

    public Environment(
            String name,
            String messagingServiceUrl,
            String adsServiceUrl,
            String locationHostUrl,
            boolean isDebugMode) {
        this.name = name;
        this.messagingServiceUrl = messagingServiceUrl;
        this.adsServiceUrl = adsServiceUrl;
        this.locationHostUrl = locationHostUrl;
        this.isDebugMode = isDebugMode;
    }

    public String getName() {
        return name;
    }

    public String getMessagingServiceUrl() {
        return messagingServiceUrl;
    }

    public String getAdsServiceUrl() {
        return adsServiceUrl;
    }

    public boolean isDebugMode() {
        return isDebugMode;
    }

    public String getLocationHostUrl() {
        return locationHostUrl;
    }

    @Override
    public String toString() {
        // Prints the display name rather than any of the URLs.
        return getName();
    }

    @Override
    public int hashCode() {
        // Must agree with equals, which also compares only messagingServiceUrl; a null messaging
        // URL makes this throw NullPointerException.
        return messagingServiceUrl.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Environment) {
            Environment environment = Environment.class.cast(o);
            return this.messagingServiceUrl.equals(environment.getMessagingServiceUrl());
        }
        return false;
    }
}
