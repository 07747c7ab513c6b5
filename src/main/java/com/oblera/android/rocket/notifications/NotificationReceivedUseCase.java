/*
 * Turns an incoming push message into a notification. onNotificationReceived reads the message's
 * data map and wraps it in a RemoteDataModel. It logs a received event and hands the model to
 * NotificationsManager only when sender name, ad title and conversation id are all non-empty and
 * the user is signed in. sendClickedEvent is a separate entry point that only forwards to
 * analytics.
 */
package com.oblera.android.rocket.notifications;

import com.oblera.android.rocket.analytics.AnalyticsAgent;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.utils.StringUtils;

import java.util.Map;

import javax.inject.Inject;

public class NotificationReceivedUseCase {
    private final AnalyticsAgent analyticsAgent;
    private final NotificationsManager notificationsManager;
    private final AuthenticationAgent authenticationAgent;

    @Inject
    public NotificationReceivedUseCase(AnalyticsAgent analyticsAgent, NotificationsManager notificationsManager, AuthenticationAgent authenticationAgent) {
        this.analyticsAgent = analyticsAgent;
        this.notificationsManager = notificationsManager;
        this.authenticationAgent = authenticationAgent;
    }

    public void onNotificationReceived(RemoteMessageModel remoteMessageModel) {
        Map<String, String> data = remoteMessageModel.getData();
        // A message with no data payload is dropped here, before RemoteDataModel's map constructor
        // reads keys from the map.
        if (null == data) {
            return;
        }
        RemoteDataModel remoteDataModel = new RemoteDataModel(data);
        // The received event is sent before the notification is created, and neither happens for a
        // signed-out user or a missing field. The message text itself is not checked, so it may be
        // null when passed on.
        if (isDataValid(remoteDataModel) && authenticationAgent.isUserAuthenticated()) {
            sendReceivedEvent(remoteDataModel.getMessage());
            notificationsManager.createNotification(remoteDataModel);
        }
    }

    private boolean isDataValid(RemoteDataModel remoteDataModel) {
        String senderName = remoteDataModel.getSenderName();
        String adTitle = remoteDataModel.getAdTitle();
        String conversationId = remoteDataModel.getConversationId();
        return !StringUtils.isNullOrEmpty(senderName) && !StringUtils.isNullOrEmpty(adTitle) && !StringUtils.isNullOrEmpty(conversationId);
    }

    private void sendReceivedEvent(String message) {
        analyticsAgent.sendNotificationReceivedEvent(message);
    }

    public void sendClickedEvent(String message) {
        analyticsAgent.sendNotificationClickedEvent(message);
    }
}
