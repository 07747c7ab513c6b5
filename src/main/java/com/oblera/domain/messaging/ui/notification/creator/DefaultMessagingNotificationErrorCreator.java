/*
 * Builds and posts an error notification for a message conversation. It uses the same channel id,
 * priority, color and icons from the resource provider as message notifications. It shows a fixed
 * error text from a string resource with no title, and reuses the shared ContentIntentProvider for
 * the tap action. It does not create the channel, so on Android O and later it relies on the
 * channel already being registered, for example by the message notification path.
 */
package com.oblera.domain.messaging.ui.notification.creator;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.ui.actions.NotificationErrorIdProvider;
import com.oblera.domain.messaging.ui.conversation.renderers.ColorProviderWrapper;
import com.oblera.domain.messaging.ui.notification.ContentIntentProvider;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationErrorCreator;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@AutoValue
public abstract class DefaultMessagingNotificationErrorCreator implements MessagingNotificationErrorCreator {

    /**
     * This is the only way to construct the class. AutoValue generates the subclass that holds
     * these six values behind the abstract accessors.
     */
    public static DefaultMessagingNotificationErrorCreator create(final MessagingNotificationResourceProvider resourceProvider, final Context context,
                                                                  final NotificationErrorIdProvider notificationErrorIdProvider, final ColorProviderWrapper colorProviderWrapper,
                                                                  final TimeProvider timeProvider, final ContentIntentProvider contentIntentProvider) {
        return new AutoValue_DefaultMessagingNotificationErrorCreator(resourceProvider, context, notificationErrorIdProvider, colorProviderWrapper, timeProvider,
                contentIntentProvider);
    }

    @Override
    public void createNotificationError(@NonNull NotificationMessage notificationMessage) {
        // The id comes from NotificationErrorIdProvider. Posting again with an id that is already
        // shown replaces that notification, so the provider's mapping decides whether errors for a
        // conversation stack or replace each other.
        final int notificationId = notificationErrorIdProvider().execute(notificationMessage.getConversationId());
        NotificationManager notificationManager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationErrorBuilder = new NotificationCompat.Builder(context(), resourceProvider().getNotificationChannelId());
        // The content text is the only text set; no title or ticker is given.
        notificationErrorBuilder.setContentText(context().getString(resourceProvider().getNotificationErrorContent())).setAutoCancel(true);
        // DEFAULT_ALL is sound, vibration and lights.
        notificationErrorBuilder.setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(timeProvider().getTime())
                .setPriority(resourceProvider().getNotificationPriority());

        // Resource id 0 means not configured, so the color, the large icon and the small icon are
        // each applied only when non-zero.
        if (resourceProvider().getNotificationColor() != 0) {
            notificationErrorBuilder.setColor(colorProviderWrapper().getColor(context(), resourceProvider().getNotificationColor()));
        }

        if (resourceProvider().getNotificationLargeIcon() != 0) {
            Bitmap largeIcon = BitmapFactory.decodeResource(context().getResources(), resourceProvider().getNotificationLargeIcon());
            notificationErrorBuilder.setLargeIcon(largeIcon);
        }

        if (resourceProvider().getNotificationSmallIcon() != 0) {
            notificationErrorBuilder.setSmallIcon(resourceProvider().getNotificationSmallIcon());
        }

        // Tapping the error opens whatever the shared content intent provider builds for this
        // message.
        notificationErrorBuilder.setContentIntent(contentIntentProvider().execute(notificationMessage));

        // With no notification service, the error is dropped silently. Unlike
        // createAndShowNotification, this method reports nothing back.
        if (ObjectsUtils.isNonNull(notificationManager)) {
            notificationManager.notify(notificationId, notificationErrorBuilder.build());
        }
    }

    @NonNull
    abstract MessagingNotificationResourceProvider resourceProvider();

    @NonNull
    abstract Context context();

    @NonNull
    abstract NotificationErrorIdProvider notificationErrorIdProvider();

    @NonNull
    abstract ColorProviderWrapper colorProviderWrapper();

    @NonNull
    abstract TimeProvider timeProvider();

    @NonNull
    abstract ContentIntentProvider contentIntentProvider();
}
