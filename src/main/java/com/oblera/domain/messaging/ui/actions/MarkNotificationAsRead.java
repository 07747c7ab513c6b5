/*
 * Watches a conversation's notification messages, marks incoming unread ones as read through
 * MarkMessageAsRead, and emits each message after flagging it locally.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.actions.MarkMessageAsRead;
import com.oblera.domain.messaging.ui.notification.NotificationDataSource;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;

import java.util.Collections;

@AutoValue
public abstract class MarkNotificationAsRead {

  @NonNull
  abstract NotificationDataSource notificationDataSource();

  @NonNull
  abstract MarkMessageAsRead markMessageAsRead();

  public static MarkNotificationAsRead create(@NonNull NotificationDataSource notificationDataSource,
                                              @NonNull MarkMessageAsRead markMessageAsRead) {
    return new AutoValue_MarkNotificationAsRead(notificationDataSource, markMessageAsRead);
  }

  public Observable<NotificationMessage> execute(String conversationId){
    // Only incoming, unread messages that have a message id are sent on. The result selector pairs
    // each message with whether the call returned a value, using a one-entry map as a pair, and
    // the final true delays errors until every inner call has finished. Pairs with no returned
    // value are dropped by the next filter.
    return notificationDataSource().getObservable(conversationId)
      .filter(notificationMessage -> notificationMessage.isDirectionIn() && notificationMessage.isNotMarkedAsRead() && ObjectsUtils.isNotEmpty(notificationMessage.getMessageId()))
      .flatMap(notificationMessage -> markMessageAsRead().execute(notificationMessage.getConversationId(), notificationMessage.getMessageId()).toObservable(),
        (notificationMessage, success) -> Collections.singletonMap(notificationMessage, ObjectsUtils.isNonNull(success.getOrNull())), true)
        .filter(notificationMessageBooleanMap -> notificationMessageBooleanMap.entrySet().iterator().next().getValue())
        .map(notificationMessageBooleanMap -> {
          NotificationMessage notificationMessage = notificationMessageBooleanMap.entrySet().iterator().next().getKey();
          // Runs only after MarkMessageAsRead returned a value, so a call with no result leaves
          // the message unread.
          notificationMessage.setMarkedAsRead();
          return notificationMessage;
        });
  }
}
