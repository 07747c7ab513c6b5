/*
 * Shows push notifications and keeps the device's messaging token registered with the backend.
 * createNotification picks a path by app state. In the background it loads the ad image with Glide
 * through the injected handler, then posts a system notification on a channel it creates on
 * Android O and later. In the foreground it sends a local broadcast for the app's own UI. Token
 * registration fetches the Firebase instance token and posts it to the notifications endpoint,
 * recording in SharedPreferences whether it must be resent. checkMustSendNotificationsToken reads
 * that flag to retry for a signed-in user.
 */
package com.oblera.android.rocket.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.rest.service.GraphQLServices;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.GlideApp;

import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NotificationsManager {
    /**
     * Broadcast action and extra key used by the in-app path; a receiver must register for
     * SHOW_INTERNAL_NOTIFICATION and read the notification from INTERNAL_NOTIFICATION_DATA.
     */
    public static final String INTERNAL_NOTIFICATION_DATA = "INTERNAL_NOTIFICATION_DATA";
    public static final String SHOW_INTERNAL_NOTIFICATION = "SHOW_INTERNAL_NOTIFICATION";
    /**
     * SharedPreferences key for the retry flag. It becomes true after a missing token or user, a
     * non-2xx response or a network failure, and false after a 2xx response.
     */
    public static final String PREFERENCE_KEY_MUST_RESEND_FCM_TOKEN = "MUST_RESEND_FCM_TOKEN";
    /**
     * Channel id shared by the builder and the channel created on Android O and later; on those
     * versions a notification posted to an id with no channel is not shown.
     */
    private static final String CHANNEL_ID = "GENERAL_NOTIFICATIONS";
    private final Context context;
    private final RocketApplication rocketApplication;
    private final RocketAPIEndpoints rocketAPIEndpoints;
    private final AuthenticationAgent authenticationAgent;
    private final Handler handler;
    private final SharedPreferences sharedPreferences;
    private final LocalBroadcastManager broadcastManager;

    public NotificationsManager(RocketApplication rocketApplication, RocketAPIEndpoints rocketAPIEndpoints, AuthenticationAgent authenticationAgent, @Named("handlerForNotification") Handler handlerForNotification, SharedPreferences sharedPreferences, LocalBroadcastManager broadcastManager) {
        // The application context is taken once here and used for Glide loads, system services,
        // strings and pending intents.
        this.context = rocketApplication.getApplicationContext();
        this.rocketApplication = rocketApplication;
        this.rocketAPIEndpoints = rocketAPIEndpoints;
        this.authenticationAgent = authenticationAgent;
        this.handler = handlerForNotification;
        this.sharedPreferences = sharedPreferences;
        this.broadcastManager = broadcastManager;
    }

    /**
     * Decides once, when the message arrives, between a system notification and an in-app
     * broadcast; while the app is in the foreground this path never posts a system notification.
     */
    public void createNotification(RemoteDataModel remoteDataModel) {
        if (!rocketApplication.isAppForeground()) {
            createAndShowExternalNotification(new RocketExternalNotificationMessage(remoteDataModel));
            return;
        }
        createAndShowInAppNotification(new RocketInternalNotification(remoteDataModel));
    }

    private void createAndShowExternalNotification(final RocketExternalNotification rocketExternalNotification) {
        // The Glide request is started from a Runnable posted to the injected handler, which
        // NotificationsModule binds to the main looper; Glide's into() has to be called on the
        // main thread.
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Both callbacks end in showExternalNotificationWithImage, so a failed image load
                // still yields a notification, just with a null bitmap and no large icon.
                SimpleTarget<Bitmap> simpleTarget = GlideApp.with(context).asBitmap().load(rocketExternalNotification.getImageUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        showExternalNotificationWithImage(rocketExternalNotification, null);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        showExternalNotificationWithImage(rocketExternalNotification, resource);
                    }
                });
            }
        });
    }

    private void showExternalNotificationWithImage(RocketExternalNotification rocketExternalNotification, Bitmap bitmap) {
        // Title is the ad title, text is the message and content info is the sender name, as
        // mapped by RocketExternalNotificationMessage. Auto-cancel removes the notification once
        // tapped, and DEFAULT_ALL turns on the default sound, vibration and lights.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.status_bar_icon)
                .setContentInfo(rocketExternalNotification.getInfo())
                .setContentTitle(rocketExternalNotification.getTitle())
                .setContentText(rocketExternalNotification.getText())
                .setAutoCancel(true)
                .setContentIntent(rocketExternalNotification.getPendingIntent(context))
                .setLargeIcon(bitmap)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_ALL);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The channel is created before every notify; creating a channel whose id already
            // exists is allowed and keeps the user's settings for it.
            createNotificationChannel(notificationManager);
            // The id is the conversation id's hash, so a newer message in the same conversation
            // replaces the earlier notification instead of stacking. For example, two messages
            // with conversation id "abc" both use 96354.
            notificationManager.notify(rocketExternalNotification.getId(), notificationBuilder.build());
        }
    }

    private void createNotificationChannel(NotificationManager notificationManager) {
        // NotificationChannel exists only from API 26; on older versions the channel id given to
        // the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.general_notifications);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private void createAndShowInAppNotification(RocketInternalNotification rocketInternalNotification) {
        // In-app path: the notification object travels as an intent extra, so
        // RocketInternalNotification has to be Parcelable or Serializable. LocalBroadcastManager
        // delivers only within this process.
        Intent intent = new Intent(SHOW_INTERNAL_NOTIFICATION);
        intent.putExtra(INTERNAL_NOTIFICATION_DATA, rocketInternalNotification);
        broadcastManager.sendBroadcast(intent);
    }

    public void updateFCMToken() {
        // Asynchronous: the token arrives in Firebase's success listener and goes to
        // registerFCMToken. A failure here is only logged and leaves the retry flag unchanged.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(instanceIdResult -> registerFCMToken(instanceIdResult.getToken()))
                .addOnFailureListener(e -> Timber.d(e));
    }

    public void registerFCMToken(String fcmToken) {
        String userId = authenticationAgent.getUserId();
        Timber.d("Updating token on server %s for %s", fcmToken, userId);

        // Without both a token and a user id the endpoint is not called; the attempt is deferred
        // by flagging a retry instead.
        if (fcmToken == null || userId == null) {
            setMustRetryFlag(true);
            return;
        }
        JsonObject parameters = GraphQLServices.createRegisterNotificationMessage(fcmToken);

        // Sent asynchronously with Retrofit's enqueue; the flag is updated only from the
        // callbacks, so it keeps its old value until the call completes.
        rocketAPIEndpoints.registerWithNotificationService(Constants.NOTIFICATIONS_URL, parameters).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                Timber.d("FCN Registration %s", response.code());
                // Only a 2xx answer registered the token; any other status is retried like a failure.
                setMustRetryFlag(!response.isSuccessful());
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                Timber.d("Registration Failed");
                setMustRetryFlag(true);
            }
        });
    }

    private void setMustRetryFlag(boolean shouldRetry) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        sharedPreferences.edit().putBoolean(PREFERENCE_KEY_MUST_RESEND_FCM_TOKEN, shouldRetry).apply();
    }

    public void checkMustSendNotificationsToken() {
        // The flag defaults to false, so with nothing stored no request is made. A flag set while
        // signed out waits until the user is authenticated, and it stays true until a later
        // registration gets a 2xx answer.
        if (sharedPreferences.getBoolean(PREFERENCE_KEY_MUST_RESEND_FCM_TOKEN, false) && authenticationAgent.isUserAuthenticated()) {
            updateFCMToken();
        }
    }
}
