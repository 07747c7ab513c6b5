/*
 * Collects the settings a KnockerInstance is built from: a base URL, notification handlers, a
 * token callback, event trackers and an optional storage. Each with or add method changes this
 * object and returns it, so calls can be chained. The package-private getters hand out the same
 * map and list objects, not copies.
 */
package com.oblera.knocker.android;

import com.oblera.knocker.android.storage.KnockerStorage;
import com.oblera.knocker.android.tracking.KnockerEventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class KnockerConfig {

    private final HttpUrl baseUrl;
    private KnockerNotificationHandler defaultKnockerNotificationHandler;
    private Map<String, KnockerNotificationHandler> knockerNotificationHandlerList;
    private FallbackNotificationHandler fallbackNotificationHandler;
    private KnockerTokenManagerCallback knockerTokenManagerCallback;
    private List<KnockerEventTracker> eventTrackers;
    private KnockerStorage knockerStorage;

    /**
     * Uses a built-in default URL, which goes through the same parse check as a caller-supplied
     * one.
     */
    public KnockerConfig() {
        this("https://knocker.example");
    }

    /**
     * Throws IllegalArgumentException when the string does not parse as an HTTP or HTTPS URL, so a
     * built config always has a non-null base URL.
     */
    public KnockerConfig(String baseUrlString) {
        baseUrl = HttpUrl.parse(baseUrlString);
        if (baseUrl == null) {
            throw new IllegalArgumentException(String.format("Knocker URL is not valid: %s", baseUrlString));
        }

        this.knockerNotificationHandlerList = new HashMap<>();
        eventTrackers = new ArrayList<>();
    }

    public KnockerConfig withNotificationHandler(KnockerNotificationHandler defaultKnockerNotificationHandler) {
        this.defaultKnockerNotificationHandler = defaultKnockerNotificationHandler;
        return this;
    }

    /**
     * A second call with the same serviceId replaces the earlier handler, since handlers are kept
     * in a HashMap keyed by service id.
     */
    public KnockerConfig withNotificationHandlerFor(String serviceId, KnockerNotificationHandler handler) {
        knockerNotificationHandlerList.put(serviceId, handler);
        return this;
    }

    public KnockerConfig withFallbackNotificationHandler(FallbackNotificationHandler fallbackNotificationHandler) {
        this.fallbackNotificationHandler = fallbackNotificationHandler;
        return this;
    }

    public KnockerConfig withTokenManagerCallback(KnockerTokenManagerCallback knockerTokenManagerCallback) {
        this.knockerTokenManagerCallback = knockerTokenManagerCallback;
        return this;
    }

    /**
     * Trackers are kept in the order they were added, and duplicates are not filtered out.
     */
    public KnockerConfig addNotificationEventTracker(KnockerEventTracker knockerEventTracker) {
        eventTrackers.add(knockerEventTracker);
        return this;
    }

    /**
     * Leaving this unset or null makes KnockerInstance create a KnockerStorageDB instead.
     */
    public KnockerConfig withNotificationsStorage(KnockerStorage knockerStorage) {
        this.knockerStorage = knockerStorage;
        return this;
    }

    HttpUrl getBaseUrl() {
        return baseUrl;
    }

    KnockerNotificationHandler getDefaultKnockerNotificationHandler() {
        return defaultKnockerNotificationHandler;
    }

    /**
     * KnockerInstance keeps this exact map, so entries added later through it also appear here.
     */
    Map<String, KnockerNotificationHandler> getKnockerNotificationHandlerList() {
        return knockerNotificationHandlerList;
    }

    FallbackNotificationHandler getFallbackNotificationHandler() {
        return fallbackNotificationHandler;
    }

    KnockerTokenManagerCallback getKnockerTokenManagerCallback() {
        return knockerTokenManagerCallback;
    }

    List<KnockerEventTracker> getEventTrackers() {
        return eventTrackers;
    }

    KnockerStorage getKnockerStorage() {
        return knockerStorage;
    }
}
