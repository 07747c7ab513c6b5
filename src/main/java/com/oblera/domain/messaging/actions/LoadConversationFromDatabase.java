/*
 * Wraps a ConversationAgent so callers can read one stored conversation for a ConversationRequest
 * as a Flowable, Observable or Single. The instance holds only the agent, set once through create,
 * and each execute variant hands the request straight to the agent with no filtering or scheduling
 * of its own.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

@AutoValue
public abstract class LoadConversationFromDatabase {

    @NonNull
    abstract ConversationAgent conversationAgent();

    public static LoadConversationFromDatabase create(@NonNull ConversationAgent conversationAgent) {
        return new AutoValue_LoadConversationFromDatabase(conversationAgent);
    }

    @NonNull
    public Flowable<Optional<ConversationModel>> execute(@NonNull ConversationRequest request) {
        return conversationAgent().getConversationFromDatabase(request);
    }

    @NonNull
    public Observable<Optional<ConversationModel>> executeObservable(@NonNull ConversationRequest request) {
        // Reuses the same Flowable query as execute and only converts its type, so it emits what
        // execute emits.
        return conversationAgent().getConversationFromDatabase(request).toObservable();
    }

    @NonNull
    public Single<Optional<ConversationModel>> executeSingle(@NonNull ConversationRequest request) {
        return conversationAgent().getConversationSingleFromDatabase(request);
    }
}
