/*
 * Marks a whole conversation as read by handing its id to the MessagingAgent given to create and
 * returning the agent's Boolean Observable.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.MessagingAgent;

import io.reactivex.Observable;

@AutoValue
public abstract class MarkConversationAsRead {
    public static MarkConversationAsRead create(MessagingAgent messageAgent) {
        return new AutoValue_MarkConversationAsRead(messageAgent);
    }

    /**
     * The id is not checked here, so an empty or null id reaches the agent as is.
     */
    public Observable<Boolean> execute(final String conversationId) {
        return getMessageAgent().markConversationAsRead(conversationId);
    }

    @NonNull
    public abstract MessagingAgent getMessageAgent();

}
