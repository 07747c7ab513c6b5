/*
 * Routes each incoming MessagingNotification. It waits for the current session and drops the
 * notification unless its recipient matches that session. It then offers the notification to the
 * handler pool and falls back to the default handler only when no pooled handler accepts it. All
 * of this runs inside the stream returned by the SchedulersTransformer, and errors are only
 * logged.
 */
package com.oblera.domain.messaging.ui.notification;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.base.session.SessionMessaging;
import com.oblera.domain.messaging.base.session.SessionProvider;
import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;

import io.reactivex.functions.Predicate;

import timber.log.Timber;

/**
 * <p>Centralized class to process and build a notification</p>
 *
 * <p>For each notification received, it ensures:</p>
 * <ul>
 * <li>It is addressed to the current session user</li>
 * <li>If the notification was handled by a registered {@link NotificationHandler}</li>
 * <li>Handles it with {@code defaultNotificationHandler} otherwise</li>
 * </ul>
 *
 * @see NotificationHandler
 * @see NotificationHandlerPool
 * @see NotificationProcessor
 */
@AutoValue
public abstract class NotificationCenter {
    @NonNull
    abstract NotificationHandlerPool notificationHandlerPool();

    @NonNull
    abstract NotificationHandler defaultNotificationHandler();

    @NonNull
    abstract SessionProvider sessionProvider();

    @NonNull
    abstract SchedulersTransformer transformer();

    /**
     * This sets three of the four required properties. The transformer must still be set before
     * build(), or the generated build() throws IllegalStateException.
     */
    public static Builder builder(NotificationHandlerPool notificationHandlerPool, NotificationHandler defaultNotificationHandler,
                                  SessionProvider sessionProvider) {
        return new AutoValue_NotificationCenter.Builder().notificationHandlerPool(notificationHandlerPool).
                defaultNotificationHandler(defaultNotificationHandler).
                sessionProvider(sessionProvider);
    }

    public void processNotification(MessagingNotification messagingNotification) {
        showPushNotification(messagingNotification);
    }

    @SuppressLint("CheckResult")
    private void showPushNotification(MessagingNotification notification) {
        // The returned Disposable is discarded, hence the CheckResult suppression, so this work
        // cannot be cancelled from here.
        transformer()
                .execute(sessionProvider().getSession().filter(isForCurrentUser(notification)))
                .subscribe(session -> {
                    // buildNotification returns true as soon as one pooled handler accepts, so the
                    // default handler runs only when none did.
                    if (!notificationHandlerPool().buildNotification(notification)) {
                        defaultNotificationHandler().notify(notification);
                    }
                }, Timber::e);
    }

    @NonNull
    private Predicate<SessionMessaging> isForCurrentUser(final MessagingNotification notification) {
        // A null session or a missing recipient id rejects the notification. Otherwise the
        // recipient id must equal the session id by equals, so values of different types never
        // match.
        return session -> session != null && notification.getToUserId() != null && notification.getToUserId().equals(session.getId());
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder notificationHandlerPool(NotificationHandlerPool notificationHandlerPool);

        public abstract Builder defaultNotificationHandler(NotificationHandler defaultNotificationHandler);

        public abstract Builder sessionProvider(SessionProvider sessionProvider);

        public abstract Builder transformer(SchedulersTransformer transformer);

        public abstract NotificationCenter build();
    }
}
