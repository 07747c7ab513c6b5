/*
 * Clears everything held for one conversation: the regular system notification, the notification
 * messages stored in NotificationDataSource, and a separate error notification. The regular and
 * error notifications use distinct ids, each derived from the conversation id by its own provider,
 * so each has to be cancelled on its own.
 */
package com.oblera.domain.messaging.ui.actions;

import android.app.NotificationManager;
import android.content.Context;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.notification.NotificationDataSource;

public class CancelNotification {

    @NonNull
    private final NotificationDataSource notificationDataSource;
    @NonNull
    private final NotificationIdProvider notificationIdProvider;
    @NonNull
    private final NotificationErrorIdProvider notificationErrorIdProvider;

    public CancelNotification(@NonNull NotificationDataSource notificationDataSource, @NonNull NotificationIdProvider notificationIdProvider, @NonNull NotificationErrorIdProvider notificationErrorIdProvider) {
        this.notificationDataSource = notificationDataSource;
        this.notificationIdProvider = notificationIdProvider;
        this.notificationErrorIdProvider = notificationErrorIdProvider;
    }

    /**
     * Cancels the shown notification first, then drops the stored messages, then cancels the error
     * notification; cancelling an id that is not showing does nothing, so each step is harmless
     * when nothing is present.
     */
    public void execute(final String conversationId, @NonNull final Context context) {
        removeNotification(conversationId, context);
        notificationDataSource.remove(conversationId);
        removeErrorNotification(conversationId, context);
    }

    private void removeNotification(String conversationId, @NonNull final Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null; the cancel is then skipped without an error, while the
        // stored data is still removed in execute.
        if (notificationManager != null) {
            notificationManager.cancel(notificationIdProvider.execute(conversationId));
        }
    }

    private void removeErrorNotification(String conversationId, @NonNull final Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationErrorIdProvider.execute(conversationId));
        }
    }

}
