/*
 * Adds a direct-reply action to a message notification. execute appends the action built by
 * createReplyAction, which combines a RemoteInput labelled with the sender's name, a send icon
 * chosen by API level and a PendingIntent from createReplyActionPendingIntent. That PendingIntent
 * targets a broadcast receiver on Android N and later, and a direct-reply activity supplied by the
 * activity class provider on older versions. Both intents carry the message and the current time
 * from timeProvider as a string.
 */
package com.oblera.domain.messaging.ui.notification.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.text.TextUtils;

import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.notification.DirectReplyBroadcastReceiver;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;
import com.oblera.domain.messaging.ui.utils.RequestCodes;
import com.oblera.domain.messaging.utils.ObjectsUtils;

/**
 * Marked for KitKat and later, and shares the NotificationActionInjector contract with the no-op
 * injector used where reply actions are not added.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
public class MessagingNotificationActionInjector implements NotificationActionInjector {

    @NonNull private final Context context;
    @NonNull private final MessagingActivityClassProvider activityClassProvider;
    @NonNull private final MessagingNotificationResourceProvider resourceProvider;
    @NonNull private final TimeProvider timeProvider;

    public MessagingNotificationActionInjector(@NonNull final Context context,
                                               @NonNull MessagingActivityClassProvider activityClassProvider,
                                               @NonNull MessagingNotificationResourceProvider resourceProvider,
                                               @NonNull TimeProvider timeProvider) {
        this.context = context;
        this.activityClassProvider = activityClassProvider;
        this.resourceProvider = resourceProvider;
        this.timeProvider = timeProvider;
    }

    @NonNull
    @Override
    public NotificationCompat.Builder execute(@NonNull final NotificationCompat.Builder builder, @NonNull final NotificationMessage notificationMessage) {
        // addAction returns the same builder, so callers can keep chaining setters on the returned
        // value.
        return builder.addAction(createReplyAction(notificationMessage));
    }

    @NonNull
    protected NotificationCompat.Action createReplyAction(final NotificationMessage notificationMessage) {
        String userName = notificationMessage.getFromUserName();
        final String replyLabel;

        // A resource id of 0 means no hint is configured and the label stays empty. Otherwise the
        // hint string is formatted with the sender name, or with an empty string when
        // ObjectsUtils.isNotEmpty rejects the name.
        if (resourceProvider.getNotificationInlineReplyHint() != 0) {
            replyLabel = context.getResources().getString(resourceProvider.getNotificationInlineReplyHint(), !ObjectsUtils.isNotEmpty(userName) ? "" : userName);
        } else {
            replyLabel = "";
        }

        // The reply text arrives in the RemoteInput results under this key, so whatever reads the
        // reply must use the same string.
        RemoteInput.Builder builder = new RemoteInput.Builder("com.oblera.domain.messaging.ui.utils.ReplyAction");

        // An empty label is not set, which leaves the RemoteInput without a label.
        if (!TextUtils.isEmpty(replyLabel)) {
            builder.setLabel(replyLabel);
        }

        RemoteInput remoteInput = builder.build();
        // Lollipop and later use the standard 24dp send icon, and older versions get a separate
        // drawable.
        int icon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_send_message_24dp :
                R.drawable.ic_send_message_24dp_before_api_21;

        // The same label is the action title, so it is empty when no hint resource is configured.
        // setAllowGeneratedReplies lets the system offer generated reply choices alongside free
        // text.
        return new NotificationCompat.Action.Builder(icon, replyLabel, createReplyActionPendingIntent(notificationMessage))
                .addRemoteInput(
                        remoteInput).setAllowGeneratedReplies(true).build();
    }

    /**
     * Returns null for a null message. Otherwise it picks the PendingIntent target by platform
     * version.
     */
    protected PendingIntent createReplyActionPendingIntent(final NotificationMessage notificationMessage) {
        if (notificationMessage == null) {
            return null;
        }
        Intent replyIntent;
        PendingIntent pendingIntent;
        // Direct reply is handled by a broadcast receiver from Android N, by an activity before
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            replyIntent = DirectReplyBroadcastReceiver.newIntent(context, notificationMessage, String.valueOf(timeProvider.getTime()));
            // A fixed request code with FLAG_UPDATE_CURRENT reuses an existing matching
            // PendingIntent and replaces its extras with this newest intent's, rather than
            // creating a new one.
            pendingIntent = PendingIntent.getBroadcast(context, RequestCodes.DIRECT_REPLY_REQUEST_CODE, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            replyIntent = activityClassProvider.getDirectReplyActivityIntent(context, notificationMessage, String.valueOf(timeProvider.getTime()));
            pendingIntent = PendingIntent.getActivity(context, RequestCodes.DIRECT_REPLY_REQUEST_CODE, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return pendingIntent;
    }
}
