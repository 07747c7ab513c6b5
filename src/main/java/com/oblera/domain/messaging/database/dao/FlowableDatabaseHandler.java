/*
 * Turns DAO queries that return RxJava Flowables into Flowables of Optional, so callers see one
 * stream shape whether or not the database exists. Both the owner's isDatabaseCreatedNow() check
 * and the caller's function run at call time, not at subscription. If the database is absent, the
 * function never runs and Optional.emptyFlowable() comes back. Otherwise each item the query emits
 * is wrapped with Optional.of. A Room EmptyResultSetException is swapped for
 * Optional.emptyFlowable(), and any other error is re-emitted unchanged.
 */
package com.oblera.domain.messaging.database.dao;

import android.arch.core.util.Function;
import android.arch.persistence.room.EmptyResultSetException;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.MessagingDatabase;
import com.oblera.domain.messaging.database.MessagingDatabaseOwner;
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO;
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO;
import com.oblera.domain.messaging.database.dao.partner.MessagingPartnerDAO;
import com.oblera.domain.messaging.database.dao.user.MessagingUserDAO;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Flowable;

/**
 * Stream Database returning actions in Rx Flowable
 */
@AutoValue
public abstract class FlowableDatabaseHandler {
    public static FlowableDatabaseHandler create(@NonNull MessagingDatabaseOwner owner) {
        return new AutoValue_FlowableDatabaseHandler(owner);
    }

    @NonNull abstract MessagingDatabaseOwner owner();

    @NonNull
    public <T> Flowable<Optional<T>> execute(@NonNull Function<MessagingDatabase, Flowable<T>> function) {
        // Example: a query flowable emitting rows A then B yields Optional.of(A), then
        // Optional.of(B). If it then fails with EmptyResultSetException, the stream continues with
        // Optional.emptyFlowable() instead of erroring. Optional.of is enough here because RxJava
        // 2 never emits null items.
        return owner().isDatabaseCreatedNow() ?
                function.apply(owner()
                        .getDatabase())
                        .map(Optional::of)
                        .onErrorResumeNext(e -> e instanceof EmptyResultSetException ?
                                Optional.emptyFlowable() : Flowable.error(e)) :
                Optional.emptyFlowable();
    }

    @NonNull
    public <T> Flowable<Optional<T>> executeMessage(@NonNull Function<MessagingMessageDAO, Flowable<T>> function) {
        // Unlike execute, the database returned by getDatabase() is passed through
        // ObjectsUtils.requireNonNull before its message DAO is read. The mapping and error
        // handling match execute.
        return owner().isDatabaseCreatedNow() ?
                function.apply(ObjectsUtils
            .requireNonNull(owner()
                .getDatabase())
                .getMessageDAO())
                        .map(Optional::of)
                        .onErrorResumeNext(e -> e instanceof EmptyResultSetException ?
                                Optional.emptyFlowable() : Flowable.error(e)) :
                Optional.emptyFlowable();
    }

    @NonNull
    public <T> Flowable<Optional<T>> executeConversation(@NonNull Function<MessagingConversationDAO, Flowable<T>> function) {
        // Same gate, wrapping and EmptyResultSetException handling as executeMessage, applied to
        // the conversation DAO.
        return owner().isDatabaseCreatedNow() ?
                function.apply(ObjectsUtils
            .requireNonNull(owner()
                .getDatabase())
                .getConversationDAO())
                        .map(Optional::of)
                        .onErrorResumeNext(e -> e instanceof EmptyResultSetException ?
                                Optional.emptyFlowable() : Flowable.error(e)) :
                Optional.emptyFlowable();
    }

    @NonNull
    public <T> Flowable<Optional<T>> executePartner(@NonNull Function<MessagingPartnerDAO, Flowable<T>> function) {
        // Same pipeline as executeMessage, but the function receives the partner DAO.
        return owner().isDatabaseCreatedNow() ?
                function.apply(ObjectsUtils
                .requireNonNull(owner()
                        .getDatabase())
                        .getPartnerDAO())
                        .map(Optional::of)
                        .onErrorResumeNext(e -> e instanceof EmptyResultSetException ?
                                Optional.emptyFlowable() : Flowable.error(e)) :
                Optional.emptyFlowable();
    }

    @NonNull
    public <T> Flowable<Optional<T>> executeUser(@NonNull Function<MessagingUserDAO, Flowable<T>> function) {
        // Same pipeline as executeMessage, but the function receives the user DAO.
        return owner().isDatabaseCreatedNow() ?
                function.apply(ObjectsUtils
            .requireNonNull(owner()
                .getDatabase())
                .getUserDAO())
                        .map(Optional::of)
                        .onErrorResumeNext(e -> e instanceof EmptyResultSetException ?
                                Optional.emptyFlowable() : Flowable.error(e)) :
                Optional.emptyFlowable();
    }
}
