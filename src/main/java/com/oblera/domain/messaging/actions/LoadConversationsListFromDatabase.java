/*
 * Exposes the agent's stored conversation list as an Observable of an Optional list, holding only
 * the ConversationAgent passed to create.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.ConversationModel;

import io.reactivex.Observable;

import java.util.List;

@AutoValue
public abstract class LoadConversationsListFromDatabase {

    public static LoadConversationsListFromDatabase create(ConversationAgent conversationAgent) {
        return new AutoValue_LoadConversationsListFromDatabase(conversationAgent);
    }

    @NonNull
    abstract ConversationAgent agent();

    /**
     * Delegates straight to the agent; no sorting, filtering or threading is added here.
     */
    public Observable<Optional<List<ConversationModel>>> execute() {
        return agent().getConversationsListFromDatabase();
    }

}
