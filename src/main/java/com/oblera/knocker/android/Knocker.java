package com.oblera.knocker.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.oblera.knocker.android.api.subscribe.KnockerRequestCallback;
import com.oblera.knocker.android.exceptions.NonValidNotificationException;
import com.oblera.knocker.android.model.KnockerNotification;

import okhttp3.HttpUrl;

/**
 * Static entry point. Every call delegates to the single KnockerInstance created by init. Calling
 * init again replaces that instance and all state it held.
 */
public final class Knocker {

    public static final String EXTRA_NOTIFICATION_READ_ID = "knocker_notification_read_id";

    private static final String TAG = Knocker.class.getSimpleName();

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static KnockerInstance instance;

    private Knocker() {
    }

    /**
     * @param application the application this library will get the context for the preferences from
     */
    public static void init(Application application) {
        init(application, new KnockerConfig());
    }

    /**
     * @param context context whose application context must be an Application
     * It will get the application for the context and initialize with the application
     */
    public static void init(Context context) {
        Log.w(TAG, "Initializing with context, although is recommended to use the application class instead");
        // Only an Application is accepted, because ForegroundCheck registers activity lifecycle
        // callbacks on it. Any other application context throws IllegalArgumentException.
        Application application = Application.class.isInstance(context.getApplicationContext()) ?
                (Application) context.getApplicationContext() :
                null;

        if (application == null)
            throw new IllegalArgumentException("Can't get the application from the context");
        init(application);
    }

    public static void init(Application application, KnockerConfig config) {
        instance = new KnockerInstance(application, config);
    }

    /**
     * The new URL is used by later tracking and subscription calls. It lives only in memory, and
     * the next init resets it to the config URL.
     */
    public static void switchKnockerEnvironment(String baseUrl) throws IllegalArgumentException {
        HttpUrl baseHttpUrl = HttpUrl.parse(baseUrl);
        if (baseHttpUrl == null) {
            throw new IllegalArgumentException(String.format("Knocker URL is not valid: %s", baseUrl));
        }
        instance.setKnockerUrl(baseHttpUrl);
    }

    /**
     * @param context the context to use
     * @return true if the current device handles google play services, false if not
     */
    public static boolean checkPlayServices(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS returns false. A dialog is shown only when the error is
        // user resolvable and the context is an Activity. PLAY_SERVICES_RESOLUTION_REQUEST is the
        // request code that dialog's result comes back with.
        if (result != ConnectionResult.SUCCESS) {
            if(googleAPI.isUserResolvableError(result)) {
                if(Activity.class.isInstance(context)) {
                    googleAPI.getErrorDialog((Activity) context, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                }
            } else {
                Log.i(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Used to set an handler that would be called if you need to act in case of token retrieval
     * or token refreshed
     *
     * @param knockerTokenManagerCallback the callback that will be called if you need to act on an
     *                                    asynchronous way about the token management
     */
    public static void setTokenManagerCallback(KnockerTokenManagerCallback knockerTokenManagerCallback) {
        checkInitialized();
        instance.setKnockerTokenManagerCallback(knockerTokenManagerCallback);
    }

    /**
     * Function to use if we need to clear the cached token from the SharedPreferences
     */
    static void clearTokenCache() {
        instance.clearTokenCache();
    }

    /**
     * Function used to store the token in the preferences
     *
     * @param token the new token
     */
    static void saveToken(String token) {
        // Empty or unchanged tokens are ignored, so callbacks fire only on a real change. If no
        // token was stored before, onTokenGenerated fires. Otherwise onTokenRefreshed fires with
        // the old and new values. The token is saved before the callback runs, so getToken already
        // returns it inside the callback.
        String currentToken = instance.getToken();
        boolean hasSavedToken = !TextUtils.isEmpty(currentToken);
        if (!TextUtils.isEmpty(token) && !token.equals(currentToken)) {
            instance.saveToken(token);
            if (hasSavedToken) {
                Log.d(TAG, "Token refreshed: " + token + " from "+ currentToken);
                if (instance.getKnockerTokenManagerCallback() != null) {
                    instance.getKnockerTokenManagerCallback().onTokenRefreshed(currentToken, token);
                }
            } else {
                Log.d(TAG, "Token generated (and available): " + token);
                if (instance.getKnockerTokenManagerCallback() != null) {
                    instance.getKnockerTokenManagerCallback().onTokenGenerated(token);
                }
            }
        }
    }

    /**
     * Function used to notify Knocker that the token has been refreshed
     * If you have implemented a KnockerTokenManagerCallback, it will be notified of this event.
     *
     * @param token the new token
     */
    public static void onTokenRefresh(String token) {
        checkInitialized();
        saveToken(token);
    }

    /**
     * Function used to retrieve the token stored from Firebase, or asked directly to Firebase
     *
     * @return the stored token if exists, the token provided by Firebase if not
     */
    public static String getToken() {
        checkInitialized();
        String token = instance.getToken();
        // When nothing is stored, Firebase is asked directly. A null from Firebase becomes "",
        // which saveToken ignores, so later calls ask Firebase again. Callers may therefore
        // receive "".
        if (TextUtils.isEmpty(token)) {
            token = FirebaseInstanceId.getInstance().getToken();
            if (token == null) {
                token = "";
            }
            // This may call onTokenGenerated on the callback before this method returns.
            saveToken(token);
        }
        return token;
    }

    /**
     * Sets the default handler for the notifications of all kind
     *
     * @param handler the default handler
     */
    public static void setNotificationHandler(KnockerNotificationHandler handler) {
        checkInitialized();
        instance.setDefaultKnockerNotificationHandler(handler);
    }

    /**
     * Sets a service specific handler for manage its specific notifications
     *
     * @param serviceId the service id for which we want to manage the notifications
     * @param handler   the specific handler for the serviceId
     */
    public static void setNotificationHandlerFor(String serviceId, KnockerNotificationHandler handler) {
        checkInitialized();
        // This writes into the same map the KnockerConfig holds. A second put for the same
        // serviceId replaces the earlier handler.
        instance.getKnockerNotificationHandlerList().put(serviceId, handler);
    }

    /**
     * Messages that extract into a KnockerNotification are tracked, stored and routed by service.
     * Anything else goes to the fallback handler. Returns the notification id, or "" for messages
     * that are not valid Knocker notifications.
     */
    public static String onMessageReceived(Context context, RemoteMessage remoteMessage) {
        checkInitialized();

        NotificationMessageExtractor notificationMessageExtractor = new NotificationMessageExtractor();
        try {
            KnockerNotification knockerNotification = notificationMessageExtractor.extract(remoteMessage);
            instance.handleNotificationReceived(context, knockerNotification);
            return knockerNotification.getNotificationId();
        } catch (NonValidNotificationException exception) {
            Log.d(TAG, "Notification not valid from Knocker");
            instance.handleNotificationReceived(context, remoteMessage);
        }
        return "";
    }

    /**
     * Set the received notification as read, tracking the handling of it as needed
     *
     * @param context     the context with which we're calling the function
     * @param knockerNotification the {@link KnockerNotification}
     */
    public static void onMessageRead(Context context, KnockerNotification knockerNotification) {
        checkInitialized();
        instance.handleNotificationRead(context, knockerNotification);
    }

    public static void setFallbackNotificationHandler(FallbackNotificationHandler fallbackNotificationHandler) {
        checkInitialized();
        instance.setFallbackNotificationHandler(fallbackNotificationHandler);
    }

    public static KnockerNotification getNotification(Context context, String id) {
        checkInitialized();
        return instance.getNotification(context, id);
    }

    public static KnockerNotification getLastNotification(Context context) {
        return instance.getLastNotification(context);
    }

    public static void clearStorage(Context context) {
        instance.clearStorage(context);
    }

    /**
     *
     * @param clientId The client Id
     * @param thirdPartyUserId The external id
     * @param thirdPartyPushToken The third party push token
     */
    public static void subscribeUser(String clientId, String thirdPartyUserId, String thirdPartyPushToken) {
        instance.subscribeUser(clientId, thirdPartyUserId, thirdPartyPushToken);
    }

    /**
     *
     * @param clientId The client Id
     * @param thirdPartyUserId The external id
     * @param thirdPartyPushToken The third party push token
     * @param knockerRequestCallback The callback for the request result
     */
    public static void subscribeUser(String clientId, String thirdPartyUserId,
                                     String thirdPartyPushToken, KnockerRequestCallback knockerRequestCallback) {
        instance.subscribeUser(clientId, thirdPartyUserId, thirdPartyPushToken, knockerRequestCallback);
    }

    /**
     *
     * @param clientId The client Id
     * @param thirdPartyUserId The external id
     * @param thirdPartyPushToken The third party push token
     */
    public static void unsubscribeUser(String clientId, String thirdPartyUserId, String thirdPartyPushToken) {
        instance.unsubscribeUser(clientId, thirdPartyUserId, thirdPartyPushToken);
    }

    /**
     *
     * @param clientId The client Id
     * @param thirdPartyUserId The external id
     * @param thirdPartyPushToken The third party push token
     * @param knockerRequestCallback The callback for the request result
     */
    public static void unsubscribeUser(String clientId, String thirdPartyUserId,
                                       String thirdPartyPushToken, KnockerRequestCallback knockerRequestCallback) {
        instance.unsubscribeUser(clientId, thirdPartyUserId, thirdPartyPushToken, knockerRequestCallback);
    }

    private static void checkInitialized() {
        if(instance == null) throw new IllegalStateException("Knocker must be initialized, call " +
                "Knocker.init(context) in the Application class, or in the first Activity");
    }
}
