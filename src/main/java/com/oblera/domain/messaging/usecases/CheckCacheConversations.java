package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ConversationAgent;

import io.reactivex.Single;

/**
 * Drops the stored conversations the server no longer has.
 */
@AutoValue
public abstract class CheckCacheConversations {

    @NonNull
    abstract ConversationAgent conversationAgent();

    public static CheckCacheConversations create(ConversationAgent conversationAgent) {
        return new AutoValue_CheckCacheConversations(conversationAgent);
    }

    public Single<Boolean> execute() {
        return conversationAgent().checkConversations();
    }
}
