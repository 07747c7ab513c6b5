/*
 * Handles the inline-reply action of a messaging notification. newIntent packs a
 * NotificationMessage into an explicit intent. When the action, message and reply text all check
 * out, onReceive fetches its collaborators from the MessagingUI object locator, marks the
 * conversation read and sends the reply through DirectReply. The collaborators are kept in fields
 * so the asynchronous callbacks can use them. Each send is tracked twice: status 5 before it
 * starts, then status 6 with the returned message on success or status 7 with the original message
 * on failure.
 */
package com.oblera.domain.messaging.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.RemoteInput;

import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.tracking.events.SendMessageEvent;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator;
import com.oblera.domain.messaging.ui.actions.DirectReply;
import com.oblera.domain.messaging.ui.actions.MarkNotificationAsRead;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * <p>Specific broadcast receiver that handles the direct reply action from a push notification.
 * Basically, sends the reply text after the user interacts with the reply push notification.</p>
 *
 * @see com.oblera.domain.messaging.ui.actions.DirectReply
 * @see MessagingNotificationCreator
 * @see MessagingNotificationErrorCreator
 */
public class DirectReplyBroadcastReceiver extends BroadcastReceiver {

    /**
     * These five collaborators stay null until onReceive accepts a broadcast, and every private
     * helper below, including the callbacks, relies on them being set.
     */
    private MarkNotificationAsRead markNotificationAsRead;
    private TrackerManager trackerManager;
    private DirectReply directReply;
    private MessagingNotificationCreator messagingNotificationCreator;
    private MessagingNotificationErrorCreator messagingNotificationErrorCreator;
    private SingleExecutor singleExecutor = SingleExecutor.createIOMainThread();
    private ObservableExecutor observableExecutor = ObservableExecutor.Companion.createIOMainThread();

    /**
     * The action is the ReplyAction prefix plus actionSuffix. onReceive only checks that the
     * action contains the prefix, so any suffix passes. A distinct suffix makes
     * Intent.filterEquals tell apart intents for different notifications, since that comparison
     * ignores extras.
     */
    public static Intent newIntent(Context context, @NonNull NotificationMessage notificationMessage,
                                   @NonNull String actionSuffix) {
        Intent intent = new Intent(context, DirectReplyBroadcastReceiver.class);
        intent.setAction("com.oblera.domain.messaging.ui.utils.ReplyAction" + actionSuffix);
        intent.putExtra("com.oblera.domain.messaging.ui.utils.key_notification", notificationMessage);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage notificationMessage = intent.getParcelableExtra("com.oblera.domain.messaging.ui.utils.key_notification");

        String action = intent.getAction();
        // The broadcast is ignored unless all of these hold: the action is non-empty and contains
        // the prefix, the NotificationMessage extra is present, and that message has a non-empty
        // message id.
        if (!ObjectsUtils.isEmpty(action) && action.contains("com.oblera.domain.messaging.ui.utils.ReplyAction") &&
                notificationMessage != null && !ObjectsUtils.isEmpty(notificationMessage.getMessageId())) {
            String replyMessage = getReplyMessageContent(intent);
            if (!ObjectsUtils.isEmpty(replyMessage)) {

                MessagingUIObjectLocator servicesLocator = MessagingUI.getInstance().getObjectLocator();
                markNotificationAsRead = servicesLocator.provideMarkNotificationAsRead();
                trackerManager = servicesLocator.provideTrackerManager();
                directReply = servicesLocator.provideDirectReply();
                messagingNotificationCreator = servicesLocator.provideNotificationCreator(context);
                messagingNotificationErrorCreator = servicesLocator.provideMessagingNotificationErrorCreator(context);

                // Marking as read is started before the send, but both are handed to executors and
                // this method returns without waiting for either.
                markNotificationsAsRead(notificationMessage);
                sendMessage(notificationMessage, replyMessage);
            }
        }
    }

    /**
     * Reads the typed text from the RemoteInput results bundle, where it is stored under the same
     * string as the action prefix. Returns null when the intent carries no results or the key is
     * absent.
     */
    protected String getReplyMessageContent(Intent intent) {
        String sendTextMessage = null;
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            sendTextMessage = remoteInput.getString("com.oblera.domain.messaging.ui.utils.ReplyAction");
        }
        return sendTextMessage;
    }

    private void markNotificationsAsRead(NotificationMessage notificationMessage) {
        observableExecutor.execute(markNotificationAsRead.execute(notificationMessage.getConversationId()));
    }

    private void sendMessage(final NotificationMessage notificationMessage, final String replyMessage) {
        trackSendingMessage(notificationMessage, 5);
        // The reply is sent with the conversation id and the original message, and the success
        // value is the NotificationMessage that the new notification is built from.
        singleExecutor.execute(
                SingleExecutor.paramBuilder(directReply.execute(replyMessage, null, notificationMessage.getConversationId(), notificationMessage))
                        .onError(sendMessageOnErrorConsumer(notificationMessage)).onSuccess(sendMessageOnNext()));
    }

    private Consumer<Throwable> sendMessageOnErrorConsumer(final NotificationMessage notificationMessage) {
        return throwable -> {
            Timber.e(throwable, "sendMessageOnErrorConsumer: ");
            // The error notification is built from the original message, because a failed send has
            // no result.
            messagingNotificationErrorCreator.createNotificationError(notificationMessage);
            trackSendingMessage(notificationMessage, 7);
        };
    }

    private Consumer<NotificationMessage> sendMessageOnNext() {
        return success -> {
            Timber.d("sendMessageOnNext: %s", success);
            messagingNotificationCreator.createAndShowNotification(success);
            trackSendingMessage(success, 6);
        };
    }

    private void trackSendingMessage(NotificationMessage notificationMessage, int status) {
        trackerManager.trackEvent(SendMessageEvent.builder().messageId(notificationMessage.getMessageId()).
                messageContent(notificationMessage.getMessage()).hasAttachments(false).from(3)
                .subject(notificationMessage.getAdSubject()).status(status).build());
    }
}
