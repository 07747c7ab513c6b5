/*
 * Builds and posts the notification for an incoming chat message. createNotification starts a
 * builder on the configured channel and lets the action injector add its actions. It then applies
 * the title, grouping, priority and the optional color and icons, and makes sure the channel
 * exists. Finally it attaches a MessagingStyle listing every stored message of the conversation
 * from notificationDataSource, a content intent, and a delete intent that carries those messages.
 * createAndShowNotification posts the result under the id notificationIdProvider returns for the
 * conversation id.
 */
package com.oblera.domain.messaging.ui.notification.creator;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.ui.actions.NotificationIdProvider;
import com.oblera.domain.messaging.ui.actions.NotificationMessageFormatter;
import com.oblera.domain.messaging.ui.conversation.renderers.ColorProviderWrapper;
import com.oblera.domain.messaging.ui.notification.ContentIntentProvider;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationCreator;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider;
import com.oblera.domain.messaging.ui.notification.NotificationDataSource;
import com.oblera.domain.messaging.ui.notification.NotificationDismissedBroadcastReceiver;
import com.oblera.domain.messaging.ui.notification.UserNameProvider;
import com.oblera.domain.messaging.ui.notification.action.NotificationActionInjector;
import com.oblera.domain.messaging.ui.notification.channel.NotificationChannelCreator;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.utils.RequestCodes;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.Calendar;
import java.util.Collection;

public class DefaultMessagingNotificationCreator implements MessagingNotificationCreator {

    /**
     * Fallback group key for messages that have no conversation id.
     */
    private static final String NOTIFICATION_GROUP = "messaging_notification_group";

    @NonNull private final Context context;
    @NonNull private final MessagingNotificationResourceProvider resourceProvider;
    @NonNull private final NotificationDataSource notificationDataSource;
    @NonNull private final NotificationIdProvider notificationIdProvider;
    @NonNull private final NotificationMessageFormatter notificationMessageFormatter;
    /**
     * Optional. When it is null, or yields null, the MessagingStyle user name is an empty string.
     */
    @Nullable private final UserNameProvider userNameProvider;
    @NonNull private final NotificationChannelCreator notificationChannelCreator;
    @NonNull private final NotificationActionInjector notificationActionInjector;
    @NonNull private final ColorProviderWrapper colorProviderWrapper;
    @NonNull private final TimeProvider timeProvider;
    @NonNull private final ContentIntentProvider contentIntentProvider;

    public DefaultMessagingNotificationCreator(@NonNull Context context,
                                               @NonNull MessagingNotificationResourceProvider resourceProvider,
                                               @NonNull NotificationDataSource notificationDataSource,
                                               @NonNull NotificationIdProvider notificationIdProvider,
                                               @NonNull NotificationMessageFormatter notificationMessageFormatter,
                                               @Nullable UserNameProvider userNameProvider,
                                               @NonNull NotificationChannelCreator notificationChannelCreator,
                                               @NonNull NotificationActionInjector notificationActionInjector,
                                               @NonNull ColorProviderWrapper colorProviderWrapper,
                                               @NonNull TimeProvider timeProvider,
                                               @NonNull ContentIntentProvider contentIntentProvider) {
        this.context = context;
        this.resourceProvider = resourceProvider;
        this.notificationDataSource = notificationDataSource;
        this.notificationIdProvider = notificationIdProvider;
        this.notificationMessageFormatter = notificationMessageFormatter;
        this.userNameProvider = userNameProvider;
        this.notificationChannelCreator = notificationChannelCreator;
        this.notificationActionInjector = notificationActionInjector;
        this.colorProviderWrapper = colorProviderWrapper;
        this.timeProvider = timeProvider;
        this.contentIntentProvider = contentIntentProvider;
    }

    /**
     * Returns null for a null or empty collection, and the caller then sets no style. Each message
     * adds one entry with its formatted content and the sender name from the formatter.
     */
    @Nullable
    protected NotificationCompat.Style createNotificationStyle(final Collection<NotificationMessage> notificationMessages) {
        if (notificationMessages == null || notificationMessages.isEmpty()) {
            return null;
        }

        String userName = extractUserName();
        NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(userName);
        // Calendar.getInstance captures the current time once, and getTime does not advance it, so
        // every entry below gets this same timestamp.
        Calendar calendar = Calendar.getInstance();

        for (NotificationMessage notificationMessage : notificationMessages) {
            String messageContent = getMessageContent(notificationMessage);
            String nameNotification = notificationMessageFormatter.extractUsernameForNotification(notificationMessage);
            messagingStyle.addMessage(messageContent, calendar.getTime().getTime(), nameNotification);
            // The title is overwritten on each pass, so the conversation title ends up as the ad
            // subject of the last message in iteration order.
            messagingStyle.setConversationTitle(notificationMessage.getAdSubject());
        }

        return messagingStyle;
    }

    @NonNull
    private String extractUserName() {
        return userNameProvider != null && userNameProvider.provideUserName() != null ? userNameProvider.provideUserName() : "";
    }

    @Override
    public boolean createAndShowNotification(@NonNull final NotificationMessage notificationMessage) {
        NotificationCompat.Builder builder = createNotification(notificationMessage);
        // notify with an id that is already shown replaces that notification, so messages that map
        // to the same id update one notification.
        int notifyId = extraNotificationId(notificationMessage);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Returns false without posting when the system notification service is unavailable.
        if (notificationManager != null) {
            notificationManager.notify(notifyId, builder.build());
            return true;
        }

        return false;
    }

    @Override
    public NotificationCompat.Builder createNotification(@NonNull NotificationMessage notificationMessage) {
        String conversationId = notificationMessage.getConversationId();
        String userName = notificationMessage.getFromUserName();

        // A missing sender name falls back to the configured default title resource, which is then
        // used for both the title and the ticker.
        if (ObjectsUtils.isEmpty(userName)) {
            userName = context.getString(resourceProvider.getNotificationDefaultTitle());
        }

        // The channel id is passed before the channel may exist.
        // notificationChannelCreator.execute below runs before createAndShowNotification posts the
        // notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, resourceProvider.getNotificationChannelId());
        // The action injector runs first and returns the builder that the chained setters then
        // modify. DEFAULT_ALL is sound, vibration and lights. The group is the
        // conversation id, or the shared constant group when the id is empty. Each notification
        // marks itself as the group summary.
        notificationActionInjector.execute(builder, notificationMessage)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(timeProvider.getTime())
                .setContentTitle(userName)
                .setTicker(userName)
                .setOnlyAlertOnce(true)
                .setGroup(ObjectsUtils.isEmpty(conversationId) ? NOTIFICATION_GROUP : conversationId)
                .setPriority(resourceProvider.getNotificationPriority())
                .setGroupSummary(true);
        // Runs on every build. With MessagingNotificationChannelCreator, the channel is created
        // only when it is missing.
        notificationChannelCreator.execute();

        // Resource id 0 means not configured, so the color, the large icon and the small icon
        // below are each set only when their provider value is non-zero.
        if (ObjectsUtils.nonEquals(0, resourceProvider.getNotificationColor())) {
            builder.setColor(colorProviderWrapper.getColor(context, resourceProvider.getNotificationColor()));
        }

        if (ObjectsUtils.nonEquals(0, resourceProvider.getNotificationLargeIcon())) {
            // The large icon bitmap is decoded from resources on every call.
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), resourceProvider.getNotificationLargeIcon());
            builder.setLargeIcon(largeIcon);
        }

        if (ObjectsUtils.nonEquals(0, resourceProvider.getNotificationSmallIcon())) {
            builder.setSmallIcon(resourceProvider.getNotificationSmallIcon());
        }

        // All stored messages for this conversation feed both the style and the delete intent, as
        // one shared collection.
        Collection<NotificationMessage> notificationMessages = notificationDataSource.get(conversationId);
        NotificationCompat.Style notificationStyle = createNotificationStyle(notificationMessages);

        if (ObjectsUtils.isNonNull(notificationStyle)) {
            builder.setStyle(notificationStyle);
        }

        // CATEGORY_APP_MESSAGING marks the notification as messaging content for the system.
        builder.setCategory(Intent.CATEGORY_APP_MESSAGING);
        builder.setContentIntent(contentIntentProvider.execute(notificationMessage));
        // The delete intent hands the whole collection to NotificationDismissedBroadcastReceiver
        // when the user dismisses the notification.
        builder.setDeleteIntent(createDismissPendingIntent(notificationMessages));
        return builder;
    }

    @NonNull
    protected String getMessageContent(@NonNull NotificationMessage notificationMessag) {
        return notificationMessageFormatter.execute(notificationMessag);
    }

    @NonNull
    protected PendingIntent createDismissPendingIntent(final Collection<NotificationMessage> notificationMessages) {
        // The current time is passed as a string extra alongside the messages. With the fixed
        // request code and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is reused and
        // receives these extras.
        Intent broadcastDismissIntent = NotificationDismissedBroadcastReceiver.newIntent(context, notificationMessages, String.valueOf(timeProvider.getTime()));
        return PendingIntent.getBroadcast(context, RequestCodes.DISMISS_NOTIFICATION_REQUEST_CODE, broadcastDismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private int extraNotificationId(NotificationMessage notificationMessage) {
        // Delegates to notificationIdProvider with the conversation id, the same key used for
        // grouping and for the stored messages.
        return notificationIdProvider.execute(notificationMessage.getConversationId());
    }
}
