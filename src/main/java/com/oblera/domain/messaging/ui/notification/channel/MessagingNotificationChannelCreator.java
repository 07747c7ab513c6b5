/*
 * Registers the messaging notification channel on Android O and later. The channel takes its id,
 * name, importance, lights, vibration, color and sound from the resource provider. execute checks
 * that a channel id is configured and that the system has no channel with that id yet, so repeated
 * calls create it at most once. createNotificationChannel then builds and registers the channel
 * when the provider reports hasChannel.
 */
package com.oblera.domain.messaging.ui.notification.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@RequiresApi(api = Build.VERSION_CODES.O)
public class MessagingNotificationChannelCreator implements NotificationChannelCreator {
    @NonNull private final MessagingNotificationResourceProvider resourceProvider;
    @NonNull private final Context context;

    public MessagingNotificationChannelCreator(@NonNull final MessagingNotificationResourceProvider resourceProvider,
                                               @NonNull final Context context) {
        this.resourceProvider = resourceProvider;
        this.context = context;
    }

    @Override
    public void execute() {
        if (ObjectsUtils.isNotEmpty(resourceProvider.getNotificationChannelId())) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // A null NotificationManager or an existing channel skips creation. Later changes to
            // provider values therefore never reach a channel that is already registered.
            if (notificationManager != null && notificationManager.getNotificationChannel(resourceProvider.getNotificationChannelId()) == null) {
                createNotificationChannel();
            }
        }
    }

    protected void createNotificationChannel() {
        // When hasChannel is false, nothing is created, even if execute found no existing channel.
        if (resourceProvider.hasChannel()) {
            NotificationChannel notificationChannel = new NotificationChannel(resourceProvider.getNotificationChannelId(), resourceProvider.getNotificationChannelName(), resourceProvider.getNotificationChannelImportance());
            notificationChannel.enableLights(resourceProvider.getLightsChannelEnable());
            notificationChannel.enableVibration(resourceProvider.getVibrationChannelEnable());

            // Color 0 means none is configured, so the channel keeps its default light color.
            if (resourceProvider.getNotificationChannelColor() != 0) {
                notificationChannel.setLightColor(resourceProvider.getNotificationChannelColor());
            }

            // Sound is applied only when both the URI and its audio attributes are present,
            // because setSound takes them together.
            if (resourceProvider.getNotificationChannelSound() != null && resourceProvider.getNotificationChannelAudioAttributes() != null) {
                notificationChannel.setSound(resourceProvider.getNotificationChannelSound(), resourceProvider.getNotificationChannelAudioAttributes());
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }
}
