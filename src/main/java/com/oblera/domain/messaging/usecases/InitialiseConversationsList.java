/*
 * Use case that hands conversation-list initialisation to the injected ConversationAgent; execute
 * returns the agent's Single<Boolean> as is, with no scheduling, retry or error handling added.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ConversationAgent;

import io.reactivex.Single;

@AutoValue
public abstract class InitialiseConversationsList {
    public static InitialiseConversationsList create(ConversationAgent agent) {
        return new AutoValue_InitialiseConversationsList(agent);
    }

    @NonNull abstract ConversationAgent agent();

    public Single<Boolean> execute() {
        return agent().initialiseConversationsList();
    }
}
