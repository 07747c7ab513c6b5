/*
 * Updates a batch of messages in one call through the atomic handler and hands the same list back
 * inside an Optional.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.model.MessageModel;

import java.util.List;

@AutoValue
public abstract class UpdateMessageListDAO {

    public static UpdateMessageListDAO create(@NonNull AtomicDatabaseHandler atomicDatabaseHandler) {
        return new AutoValue_UpdateMessageListDAO(atomicDatabaseHandler);
    }

    @NonNull
    abstract AtomicDatabaseHandler atomicHandler();

    public Optional<List<MessageModel>> executeAtomic(List<MessageModel> messages) {
        // The returned list is the caller's own instance, not rows re-read after the update.
        return atomicHandler().executeMessages(messagingMessageDAO -> {
            messagingMessageDAO.updateMessages(messages);
            return messages;
        });
    }
}
