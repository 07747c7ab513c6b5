/*
 * Inserts a message and returns the stored row, reading it back by its new id. One entry point is
 * an RxJava Single through the single-result handler and the other is synchronous through the
 * atomic handler. Both run the same steps inside one handler callback: insert, write the returned
 * id onto the caller's model, then read the row back.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.MessageModel;

import io.reactivex.Single;

@AutoValue
public abstract class InsertMessageDAO {

    public static Builder builder() {
        return new AutoValue_InsertMessageDAO.Builder();
    }

    @NonNull
    abstract SingleDatabaseHandler singleDatabaseHandler();

    @NonNull
    abstract AtomicDatabaseHandler atomicDatabaseHandler();

    /**
     * The lambda runs inside the handler, so insert and read-back happen together when the Single
     * executes, not when this method is called.
     */
    public Single<Optional<MessageModel>> executeSingle(final MessageModel messageModel) {
        return singleDatabaseHandler()
                .executeMessage(dao -> {
                    // Room returns the inserted row id. Under the REPLACE strategy, a conflicting
                    // row is removed first and the new row takes its place.
                    final long messageId = dao.insertMessage(messageModel);
                    // Set the message id to the model
                    messageModel.setId(messageId);
                    // Reads the row back rather than returning messageModel, so the result shows
                    // what the database stored.
                    return dao.getMessageAtomic(messageId);
                });
    }

    /**
     * Same steps as executeSingle, but they run before this method returns.
     */
    public Optional<MessageModel> executeAtomic(final MessageModel messageModel) {
        return atomicDatabaseHandler()
                .executeMessages(dao -> {
                    final long messageId = dao.insertMessage(messageModel);
                    // Set the message id to the model
                    messageModel.setId(messageId);
                    return dao.getMessageAtomic(messageId);
                });
    }

    /**
     * Both handlers are required at build() even though each execute method uses only one of them.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder singleDatabaseHandler(SingleDatabaseHandler singleDatabaseHandler);

        public abstract Builder atomicDatabaseHandler(AtomicDatabaseHandler atomicDatabaseHandler);

        public abstract InsertMessageDAO build();
    }
}
