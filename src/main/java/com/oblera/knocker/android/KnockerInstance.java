/*
 * Holds the runtime state behind the static Knocker facade: the stored token, the foreground
 * tracker, event tracking, notification storage, the subscription client and the handlers taken
 * from a KnockerConfig. A received notification is first reported to the trackers, then stored,
 * then passed to one handler, either the one registered for its service id or else the default
 * one. Messages that did not parse as Knocker notifications go only to the fallback handler. Every
 * tracking and subscription call uses the current base URL, which can be replaced after
 * construction.
 */
package com.oblera.knocker.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.oblera.knocker.android.api.subscribe.KnockerClientSubscriber;
import com.oblera.knocker.android.api.subscribe.KnockerRequestCallback;
import com.oblera.knocker.android.model.KnockerNotification;
import com.oblera.knocker.android.storage.KnockerStorage;
import com.oblera.knocker.android.storage.KnockerStorageDB;

import java.util.Map;

import okhttp3.HttpUrl;

class KnockerInstance {
    private static final String TAG = KnockerInstance.class.getSimpleName();

    private KnockerPreferences knockerPreferences;
    private ForegroundCheck foregroundCheck;
    private KnockerTracking knockerTracking;
    private KnockerStorage knockerStorage;
    private KnockerClientSubscriber knockerClientSubscriber;

    private KnockerNotificationHandler defaultKnockerNotificationHandler = null;
    private Map<String, KnockerNotificationHandler> knockerNotificationHandlerList;
    private FallbackNotificationHandler fallbackNotificationHandler = null;
    private KnockerTokenManagerCallback knockerTokenManagerCallback = null;
    private HttpUrl knockerUrl;

    /**
     * Handler fields are read from the config once, so later changes to the config's handler
     * fields are not seen here. The service-id map is the exception, because the config's own map
     * object is kept and shared.
     */
    KnockerInstance(Application application, KnockerConfig knockerConfig) {
        knockerUrl = knockerConfig.getBaseUrl();
        knockerPreferences = new KnockerPreferences(application);
        // ForegroundCheck is a process-wide singleton, so every KnockerInstance reads the same
        // foreground state.
        foregroundCheck = ForegroundCheck.init(application);
        knockerTracking = new KnockerTracking(knockerConfig.getEventTrackers());
        knockerStorage = (knockerConfig.getKnockerStorage() == null) ?
                new KnockerStorageDB() :
                knockerConfig.getKnockerStorage();
        knockerClientSubscriber = new KnockerClientSubscriber();
        defaultKnockerNotificationHandler = knockerConfig.getDefaultKnockerNotificationHandler();
        knockerNotificationHandlerList = knockerConfig.getKnockerNotificationHandlerList();
        fallbackNotificationHandler = knockerConfig.getFallbackNotificationHandler();
        knockerTokenManagerCallback = knockerConfig.getKnockerTokenManagerCallback();
    }

    private KnockerNotificationHandler getDefaultKnockerNotificationHandler() {
        return defaultKnockerNotificationHandler;
    }

    void setDefaultKnockerNotificationHandler(KnockerNotificationHandler defaultKnockerNotificationHandler) {
        this.defaultKnockerNotificationHandler = defaultKnockerNotificationHandler;
    }

    Map<String, KnockerNotificationHandler> getKnockerNotificationHandlerList() {
        return knockerNotificationHandlerList;
    }

    FallbackNotificationHandler getFallbackNotificationHandler() {
        return fallbackNotificationHandler;
    }

    void setFallbackNotificationHandler(FallbackNotificationHandler fallbackNotificationHandler) {
        this.fallbackNotificationHandler = fallbackNotificationHandler;
    }

    KnockerTokenManagerCallback getKnockerTokenManagerCallback() {
        return knockerTokenManagerCallback;
    }

    void setKnockerTokenManagerCallback(KnockerTokenManagerCallback knockerTokenManagerCallback) {
        this.knockerTokenManagerCallback = knockerTokenManagerCallback;
    }

    HttpUrl getKnockerUrl() {
        return this.knockerUrl;
    }

    String getToken() {
        return knockerPreferences.getToken();
    }

    void saveToken(String token) {
        knockerPreferences.setToken(token);
    }

    void clearTokenCache() {
        knockerPreferences.clearToken();
    }

    /**
     * Takes effect for every later tracking and subscription request, since each one reads the URL
     * through getKnockerUrl at call time.
     */
    void setKnockerUrl(HttpUrl baseUrl) {
        knockerUrl = baseUrl;
    }

    void storeNotification(Context context, KnockerNotification knockerNotification) {
        knockerStorage.storeNotification(context, knockerNotification);
    }

    KnockerNotification getNotification(Context context, String id) {
        return knockerStorage.getNotification(context, id);
    }

    KnockerNotification getLastNotification(Context context) {
        return knockerStorage.getLastNotification(context);
    }

    void clearStorage(Context context) {
        knockerStorage.clear(context);
    }

    /**
     * Tracking runs before storing, so trackers see the notification even when no handler is set.
     * Lookup uses containsKey on the service-id map, so a service-specific handler takes
     * precedence over the default. The last argument passed to a handler is true when no activity
     * of the app is in the foreground.
     */
    void handleNotificationReceived(Context context, KnockerNotification knockerNotification) {
        knockerTracking.onNotificationReceived(context, getKnockerUrl(), knockerNotification);
        storeNotification(context, knockerNotification);

        String serviceId = knockerNotification.getServiceId();

        if (getKnockerNotificationHandlerList().containsKey(serviceId)) {
            getKnockerNotificationHandlerList().get(serviceId).handleNotificationReceived(context, knockerNotification, !foregroundCheck.isForeground());
        } else if (getDefaultKnockerNotificationHandler() != null) {
            getDefaultKnockerNotificationHandler().handleNotificationReceived(context, knockerNotification, !foregroundCheck.isForeground());
        } else {
            Log.d(TAG, "No handler set up");
        }
    }

    /**
     * Called for messages that failed Knocker parsing. They are neither tracked nor stored, only
     * offered to the fallback handler with the same not-in-foreground flag.
     */
    void handleNotificationReceived(Context context, RemoteMessage remoteMessage) {
        if (getFallbackNotificationHandler() != null) {
            getFallbackNotificationHandler().handleNotification(context, remoteMessage, !foregroundCheck.isForeground());
        } else {
            Log.d(TAG, "No default handler for unknown notifications");
        }
    }

    /**
     * Reading only reports to the trackers; the stored copy of the notification is not changed
     * here.
     */
    void handleNotificationRead(Context context, KnockerNotification knockerNotification) {
        knockerTracking.onNotificationRead(context, getKnockerUrl(), knockerNotification);
    }

    /**
     * The subscription overloads differ only in whether a KnockerRequestCallback is passed on to
     * the subscriber client.
     */
    void subscribeUser(String clientId, String thirdPartyUserId, String thirdPartyPushToken) {
        knockerClientSubscriber.subscribe(getKnockerUrl(), clientId, thirdPartyUserId, thirdPartyPushToken);
    }

    void subscribeUser(String clientId, String thirdPartyUserId, String thirdPartyPushToken,
                       KnockerRequestCallback knockerRequestCallback) {
        knockerClientSubscriber.subscribe(getKnockerUrl(), clientId, thirdPartyUserId, thirdPartyPushToken, knockerRequestCallback);
    }

    void unsubscribeUser(String clientId, String thirdPartyUserId, String thirdPartyPushToken) {
        knockerClientSubscriber.unsubscribe(getKnockerUrl(), clientId, thirdPartyUserId, thirdPartyPushToken);
    }

    void unsubscribeUser(String clientId, String thirdPartyUserId, String thirdPartyPushToken,
                         KnockerRequestCallback knockerRequestCallback) {
        knockerClientSubscriber.unsubscribe(getKnockerUrl(), clientId, thirdPartyUserId, thirdPartyPushToken, knockerRequestCallback);
    }

    /**
     * Keeps the push token in a private preferences file. An absent token reads as an empty
     * string, never null, and Knocker treats that as no token saved.
     */
    private static class KnockerPreferences {
        private static final String PREFERENCES_FILE = "knocker";
        private static final String TOKEN = "token";
        private final SharedPreferences preferences;

        KnockerPreferences(Context applicationContext) {
            // Going through getApplicationContext ties the preferences to the application rather
            // than to whatever context was passed in.
            preferences = applicationContext.getApplicationContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        }

        String getToken() {
            return preferences.getString(TOKEN, "");
        }

        void setToken(String token) {
            // apply updates memory at once and writes to disk in the background, so a getToken
            // right after this sees the new value.
            preferences.edit().putString(TOKEN, token).apply();
        }

        void clearToken() {
            preferences.edit().remove(TOKEN).apply();
        }
    }
}
