/*
 * Runs a caller's function once, at call time, against the database or a DAO, and exposes its
 * single result as an RxJava Observable of Optional. When the owner reports the database is not
 * created, the function is skipped and Optional.emptyObservable() is returned. Otherwise the
 * result, which may be null, is passed to Optional.ofNullableObservable.
 */
package com.oblera.domain.messaging.database.dao;

import android.arch.core.util.Function;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.MessagingDatabase;
import com.oblera.domain.messaging.database.MessagingDatabaseOwner;
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO;
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO;

import io.reactivex.Observable;

/**
 * Stream Database returning actions in Rx Observable
 */
@AutoValue
public abstract class ObservableDatabaseHandler {
    public static ObservableDatabaseHandler create(@NonNull MessagingDatabaseOwner owner) {
        return new AutoValue_ObservableDatabaseHandler(owner);
    }

    @NonNull abstract MessagingDatabaseOwner owner();

    @NonNull
    public <T> Observable<Optional<T>> execute(@NonNull Function<MessagingDatabase, T> function) {
        // function.apply is evaluated before the Observable exists, so the database work runs on
        // the calling thread even if the Observable is later subscribed on another scheduler.
        return owner().isDatabaseCreatedNow() ?
                Optional.ofNullableObservable(function.apply(owner().getDatabase())) : Optional.emptyObservable();
    }

    @NonNull
    public <T> Observable<Optional<T>> executeMessage(@NonNull Function<MessagingMessageDAO, T> function) {
        // Same gate and wrapping as execute, with the function applied to the message DAO.
        return owner().isDatabaseCreatedNow() ?
                Optional.ofNullableObservable(function.apply(owner().getDatabase().getMessageDAO())) : Optional.emptyObservable();
    }

    @NonNull
    public <T> Observable<Optional<T>> executeConversation(@NonNull Function<MessagingConversationDAO, T> function) {
        // Same gate and wrapping as execute, with the function applied to the conversation DAO.
        return owner().isDatabaseCreatedNow() ?
                Optional.ofNullableObservable(function.apply(owner().getDatabase().getConversationDAO())) : Optional.emptyObservable();
    }
}
