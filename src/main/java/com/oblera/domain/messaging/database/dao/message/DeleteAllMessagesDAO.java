/*
 * Clears the whole messages table through the single-result database handler and reports success
 * as Optional.of(true).
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

import io.reactivex.Single;

@AutoValue
public abstract class DeleteAllMessagesDAO {

    public static DeleteAllMessagesDAO create(SingleDatabaseHandler singleDatabaseHandler) {
        return new AutoValue_DeleteAllMessagesDAO(singleDatabaseHandler);
    }

    @NonNull
    abstract SingleDatabaseHandler singleDatabaseHandler();

    public Single<Optional<Boolean>> execute() {
        // With defer, the handler call happens once per subscription rather than when execute() is
        // called. Whatever value the handler emits is discarded, so callers learn only that the
        // delete succeeded, not how many rows it removed.
        return Single.defer(() ->
                singleDatabaseHandler()
                        .executeMessage(MessagingMessageDAO::deleteAllMessages)
                        .map(rowsUpdated -> Optional.of(true))
        );
    }
}
