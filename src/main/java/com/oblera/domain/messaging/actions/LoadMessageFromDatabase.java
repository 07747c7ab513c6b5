/*
 * Reads the stored messages of one conversation through the MessagingAgent given to create,
 * returning them as a Flowable of an Optional list.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Flowable;

import java.util.List;

@AutoValue
public abstract class LoadMessageFromDatabase {

    @NonNull
    abstract MessagingAgent messagingAgent();

    public static LoadMessageFromDatabase create(@NonNull MessagingAgent messagingAgent) {
        return new AutoValue_LoadMessageFromDatabase(messagingAgent);
    }

    @NonNull
    public Flowable<Optional<List<MessageModel>>> execute(final ConversationRequest cr) {
        return messagingAgent().getMessagesFromDatabase(cr);
    }

}
