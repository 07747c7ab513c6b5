/*
 * Stores notification messages grouped by conversation id, with add, lookup, stream and removal by
 * that id. The MessagingNotification overload of add serves callers that hold the raw notification
 * rather than a NotificationMessage.
 */
package com.oblera.domain.messaging.ui.notification;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

import io.reactivex.Observable;

import java.util.Collection;

public interface NotificationDataSource {
    boolean contains(@Nullable String conversationId);

    boolean add(@Nullable String conversationId, @NonNull NotificationMessage notificationMessage);

    boolean add(@Nullable String conversationId, @NonNull MessagingNotification messagingNotification);

    /**
     * May return null, unlike getObservable, which must return a non-null stream.
     */
    @Nullable
    Collection<NotificationMessage> get(@Nullable String conversationId);

    @NonNull
    Observable<NotificationMessage> getObservable(@Nullable String conversationId);

    void remove(@Nullable String conversationId);
}
