/*
 * Keeps an in-memory, per-conversation record of notification messages. It is a ConcurrentHashMap
 * from conversation id to an insertion-ordered synchronized set, and structural changes and reads
 * take this instance's lock. Reads always hand out copies, so callers can iterate without holding
 * any lock.
 */
package com.oblera.domain.messaging.ui.notification;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MemCacheNotificationDataSource implements NotificationDataSource {

    /**
     * Keys are non-empty conversation ids, and a key gets its set the first time a message is
     * added for it.
     */
    @NonNull
    private final Map<String, Set<NotificationMessage>> notificationsMap = new ConcurrentHashMap<>();

    @Override
    public boolean contains(@Nullable String conversationId) {
        // The null check is needed because ConcurrentHashMap.containsKey throws
        // NullPointerException on a null key.
        return conversationId != null && notificationsMap.containsKey(conversationId);
    }

    @Override
    public boolean add(String conversationId, @NonNull NotificationMessage notificationMessage) {
        if (ObjectsUtils.isEmpty(conversationId)) {
            return false;
        }
        // The check and the put run under the lock, so two threads adding to a new conversation
        // cannot each create a set and lose one of them.
        synchronized (this) {
            if (!notificationsMap.containsKey(conversationId)) {
                notificationsMap.put(conversationId, Collections.<NotificationMessage>synchronizedSet(new LinkedHashSet<NotificationMessage>()));
            }
            // The set is a LinkedHashSet, so adding a message equal to one already stored returns
            // false, and messages keep the order in which they first arrived.
            return notificationsMap.get(conversationId).add(notificationMessage);
        }
    }

    @Override
    public boolean add(String conversationId, @NonNull MessagingNotification messagingNotification) {
        return add(conversationId, NotificationMessage.builder().withMessagingNotification(messagingNotification).build());
    }

    @Nullable
    @Override
    public Collection<NotificationMessage> get(@Nullable String conversationId) {
        // A null or empty id gives null here, while an unknown id gives an empty list.
        return ObjectsUtils.isNotEmpty(conversationId) ? synchronizedGet(conversationId) : null;
    }

    @NonNull
    @Override
    public Observable<NotificationMessage> getObservable(@Nullable String conversationId) {
        return ObjectsUtils.isNotEmpty(conversationId) && notificationsMap.containsKey(conversationId) ? Observable.fromIterable(synchronizedGet(conversationId)) : Observable.<NotificationMessage>empty();
    }

    private Collection<NotificationMessage> synchronizedGet(@Nullable String conversationId) {
        if (!ObjectsUtils.isEmpty(conversationId) && notificationsMap.containsKey(conversationId)) {
            Collection<NotificationMessage> notificationMessages;
            synchronized (this) {
                // The key may be removed between the containsKey check and taking the lock, which
                // is why there is an empty-list fallback.
                notificationMessages = notificationsMap.get(conversationId);

                // Because of Thread Safety
                notificationMessages = notificationMessages != null ? new ArrayList<>(notificationMessages) : new ArrayList<NotificationMessage>();
            }
            return notificationMessages;
        }
        return new ArrayList<>();
    }

    @Override
    public void remove(@Nullable String conversationId) {
        // Only null is rejected here; an empty id is simply not found.
        if (ObjectsUtils.isNonNull(conversationId) && notificationsMap.containsKey(conversationId)) {
            synchronized (this) {
                notificationsMap.remove(conversationId);
            }
        }
    }

}
