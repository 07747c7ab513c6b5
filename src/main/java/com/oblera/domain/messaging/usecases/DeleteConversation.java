package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.MessagingAgent;

import io.reactivex.Observable;

/**
 * Deletes a conversation on the server and, when that worked, its local messages.
 */
public class DeleteConversation {

    @NonNull
    private final MessagingAgent messagingAgent;

    public DeleteConversation(@NonNull MessagingAgent messagingAgent) {
        this.messagingAgent = messagingAgent;
    }

    public Observable<Boolean> execute(String conversationId) {
        return messagingAgent.deleteConversation(conversationId);
    }
}
