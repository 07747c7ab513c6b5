/*
 * Deletes one message by its local row id through the single-result database handler.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

import io.reactivex.Single;

@AutoValue
public abstract class DeleteMessageDAO {

    public static DeleteMessageDAO create(SingleDatabaseHandler singleDatabaseHandler) {
        return new AutoValue_DeleteMessageDAO(singleDatabaseHandler);
    }

    @NonNull
    abstract SingleDatabaseHandler singleDatabaseHandler();

    /**
     * The lambda yields true only if at least one row matched. An id with no row deletes 0 rows
     * and yields false.
     */
    public Single<Optional<Boolean>> execute(final long messageId) {
        return singleDatabaseHandler()
                .executeMessage(
                        messageDAO -> messageDAO.deleteMessage(messageId) > 0
                );
    }
}
