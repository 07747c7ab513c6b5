/*
 * Runs DAO work inside the Single from the owner's getDatabaseSingle(), so no DAO is touched until
 * that Single emits the database after subscription. Methods ending in Single take a function that
 * returns a Single and wrap its value with Optional.ofNullable. The other methods take a function
 * returning a plain value, apply it synchronously inside flatMap, and wrap the result with
 * Optional.ofNullableSingle. In both groups a Room EmptyResultSetException becomes
 * Optional.emptySingle(), and other errors pass through. Readiness is left to getDatabaseSingle()
 * rather than checked with isDatabaseCreatedNow().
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

import io.reactivex.Single;

/**
 * Stream Database returning actions in Rx Single (with optional because db can be empty)
 */
@AutoValue
public abstract class SingleDatabaseHandler {
    public static SingleDatabaseHandler create(@NonNull MessagingDatabaseOwner owner) {
        return new AutoValue_SingleDatabaseHandler(owner);
    }

    @NonNull abstract MessagingDatabaseOwner owner();

    @NonNull
    public <T> Single<Optional<T>> executeMessageSingle(@NonNull Function<MessagingMessageDAO, Single<T>> function) {
        // The error mapping sits after flatMap, so it also converts an EmptyResultSetException
        // raised by getDatabaseSingle() itself, not only one raised by the query Single.
        return owner()
            .getDatabaseSingle()
            .flatMap(database -> function.apply(database.getMessageDAO()))
            .map(Optional::ofNullable)
            .onErrorResumeNext(e -> e instanceof EmptyResultSetException ?
                Optional.emptySingle() : Single.error(e));
    }

    @NonNull
    public <T> Single<Optional<T>> executeConversationSingle(@NonNull Function<MessagingConversationDAO, Single<T>> function) {
        // Same shape as executeMessageSingle, with the query run against the conversation DAO.
        return owner()
            .getDatabaseSingle()
            .flatMap(database -> function.apply(database.getConversationDAO()))
            .map(Optional::ofNullable)
            .onErrorResumeNext(e -> e instanceof EmptyResultSetException ?
                Optional.emptySingle() : Single.error(e));
    }

    @NonNull
    public <T> Single<Optional<T>> executePartnerSingle(@NonNull Function<MessagingPartnerDAO, Single<T>> function) {
        // Same shape as executeMessageSingle, with the query run against the partner DAO.
        return owner()
            .getDatabaseSingle()
            .flatMap(database -> function.apply(database.getPartnerDAO()))
            .map(Optional::ofNullable)
            .onErrorResumeNext(e -> e instanceof EmptyResultSetException ?
                Optional.emptySingle() : Single.error(e));
    }

    @NonNull
    public <T> Single<Optional<T>> executeMessage(@NonNull Function<MessagingMessageDAO, T> function) {
        // Here the error mapping is attached to the inner Single built from the result, so errors
        // from getDatabaseSingle() pass through unchanged. An exception thrown by function.apply
        // also surfaces as an error of the returned Single, because the inner Single is never
        // built.
        return owner()
            .getDatabaseSingle()
            .flatMap(database -> Optional.ofNullableSingle(function.apply(database.getMessageDAO()))
                .onErrorResumeNext(e -> e instanceof EmptyResultSetException ?
                    Optional.emptySingle() : Single.error(e)));
    }

    @NonNull
    public <T> Single<Optional<T>> executePartner(@NonNull Function<MessagingPartnerDAO, T> function) {
        // Same structure as executeMessage: the function is applied to the partner DAO, and only
        // the inner Single's errors are mapped.
        return owner()
            .getDatabaseSingle()
            .flatMap(database -> Optional.ofNullableSingle(function.apply(database.getPartnerDAO()))
                .onErrorResumeNext(e -> e instanceof EmptyResultSetException ?
                    Optional.emptySingle() : Single.error(e)));
    }

    @NonNull
    public <T> Single<Optional<T>> executeUser(@NonNull Function<MessagingUserDAO, T> function) {
        // Same structure as executeMessage: the function is applied to the user DAO, and only the
        // inner Single's errors are mapped.
        return owner()
            .getDatabaseSingle()
            .flatMap(database -> Optional.ofNullableSingle(function.apply(database.getUserDAO()))
                .onErrorResumeNext(e -> e instanceof EmptyResultSetException ?
                    Optional.emptySingle() : Single.error(e)));
    }

    @NonNull
    public <T> Single<Optional<T>> executeConversation(@NonNull Function<MessagingConversationDAO, T> function) {
        // Same structure as executeMessage: the function is applied to the conversation DAO, and
        // only the inner Single's errors are mapped.
        return owner().getDatabaseSingle()
            .flatMap(database -> Optional.ofNullableSingle(function.apply(database.getConversationDAO())
            )
                .onErrorResumeNext(e -> e instanceof EmptyResultSetException ?
                    Optional.emptySingle() : Single.error(e)));
    }
}
