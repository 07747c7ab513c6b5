/*
 * Handles dismissal of messaging notifications. newIntent builds an intent that carries the
 * distinct conversation ids of the dismissed messages. onReceive cancels each one through
 * CancelNotification and records a NotificationDismissedEvent for it. Collaborators are fetched
 * from the MessagingUI object locator only when there is something to cancel.
 */
package com.oblera.domain.messaging.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.tracking.events.NotificationDismissedEvent;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator;
import com.oblera.domain.messaging.ui.actions.CancelNotification;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NotificationDismissedBroadcastReceiver extends BroadcastReceiver {

    /**
     * The action is the DismissAction prefix plus actionSuffix, and onReceive accepts any action
     * that contains that prefix.
     */
    public static Intent newIntent(Context context, Collection<NotificationMessage> notificationMessages, @NonNull String actionSuffix) {
        Intent intent = new Intent(context, NotificationDismissedBroadcastReceiver.class);
        intent.setAction("com.oblera.domain.messaging.ui.utils.DismissAction" + actionSuffix);
        // Ids are de-duplicated in first-seen order and empty ones are dropped, so messages with
        // conversation ids A, A, "" and B give [A, B]. A null or empty collection puts no extra at
        // all, and onReceive then does nothing.
        if (ObjectsUtils.isNotEmpty(notificationMessages)) {
            ArrayList<String> conversationsIds = new ArrayList<>();
            for (NotificationMessage notificationMessage : notificationMessages) {
                String conversationId = notificationMessage.getConversationId();
                if (ObjectsUtils.isNotEmpty(conversationId) && !conversationsIds.contains(conversationId)) {
                    conversationsIds.add(conversationId);
                }
            }
            intent.putStringArrayListExtra("com.oblera.domain.messaging.ui.utils.key_notification", conversationsIds);
        }

        return intent;
    }

    @Nullable
    private List<String> extractNotificationsId(Intent intent) {
        // getStringArrayListExtra returns null when the extra was never put.
        return ObjectsUtils.orNull(intent, intent1 -> intent.getStringArrayListExtra("com.oblera.domain.messaging.ui.utils.key_notification"));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ObjectsUtils.isNotEmpty(action) && ObjectsUtils.requireNonNull(action).contains("com.oblera.domain.messaging.ui.utils.DismissAction")
                && ObjectsUtils.isNonNull(context)) {
            List<String> notificationIds = extractNotificationsId(intent);
            // Although named notification ids, the list holds the conversation ids written by
            // newIntent. Each one is cancelled and then tracked as the event's conversation id.
            if (ObjectsUtils.isNotEmpty(notificationIds)) {
                MessagingUIObjectLocator servicesLocator = MessagingUI.getInstance().getObjectLocator();
                CancelNotification cancelNotification = servicesLocator.provideCancelNotification(context);
                TrackerManager trackerManager = servicesLocator.provideTrackerManager();
                for (final String notificationId : notificationIds) {
                    cancelNotification.execute(notificationId, context);
                    trackerManager.trackEvent(NotificationDismissedEvent.builder().conversationId(notificationId).build());
                }
            }
        }
    }
}
