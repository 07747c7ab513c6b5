/*
 * Runs caller-supplied work against the messaging database, or one of its DAOs, synchronously on
 * the calling thread, and hands the result back wrapped in Optional. Every method first asks the
 * owner whether isDatabaseCreatedNow() holds. Only then does it call getDatabase() and apply the
 * function or consumer. Otherwise the work is skipped entirely. The owner is the only state and is
 * fixed when the handler is created.
 */
package com.oblera.domain.messaging.database.dao;

import android.arch.core.util.Function;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Consumer;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.MessagingDatabase;
import com.oblera.domain.messaging.database.MessagingDatabaseOwner;
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO;
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO;
import com.oblera.domain.messaging.database.dao.partner.MessagingPartnerDAO;
import com.oblera.domain.messaging.database.dao.user.MessagingUserDAO;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.annotations.NonNull;

/**
 * Execute returning database actions in current thread atomically blocking
 */
@AutoValue
public abstract class AtomicDatabaseHandler {
    /**
     * The owner must be non-null, because the concrete constructor throws
     * NullPointerException("Null owner") otherwise.
     */
    public static AtomicDatabaseHandler create(@NonNull MessagingDatabaseOwner owner) {
        return new AutoValue_AtomicDatabaseHandler(owner);
    }

    @NonNull abstract MessagingDatabaseOwner owner();

    @NonNull
    public <T> Optional<T> execute(@NonNull Function<MessagingDatabase, T> function) {
        ObjectsUtils.requireNonNull(function);
        // Both a database that is not created and a function that returns null pass null into
        // Optional.ofNullable, so the returned Optional alone cannot tell those two cases apart.
        return Optional.ofNullable(owner().isDatabaseCreatedNow() ? function.apply(owner().getDatabase()) : null);
    }

    @NonNull
    public <T> Optional<T> executeMessages(@NonNull Function<MessagingMessageDAO, T> function) {
        ObjectsUtils.requireNonNull(function);
        // Same gate as execute, but the function receives the message DAO instead of the whole
        // database.
        return Optional.ofNullable(owner().isDatabaseCreatedNow() ? function.apply(owner().getDatabase().getMessageDAO()) : null);
    }

    @NonNull
    public <T> Optional<T> executePartner(@NonNull Function<MessagingPartnerDAO, T> function) {
        ObjectsUtils.requireNonNull(function);
        return Optional.ofNullable(owner().isDatabaseCreatedNow() ? function.apply(owner().getDatabase().getPartnerDAO()) : null);
    }

    @NonNull
    public <T> Optional<T> executeConversation(@NonNull Function<MessagingConversationDAO, T> function) {
        ObjectsUtils.requireNonNull(function);
        return Optional.ofNullable(owner().isDatabaseCreatedNow() ? function.apply(owner().getDatabase().getConversationDAO()) : null);
    }

    @NonNull
    public void executeConversationConsumer(@NonNull Consumer<MessagingConversationDAO> consumer) {
        ObjectsUtils.requireNonNull(consumer);
        // This uses the same gate as the function variants but has nothing to return: when the
        // database is not created, the consumer is simply never called.
        if (owner().isDatabaseCreatedNow())
            consumer.accept(owner().getDatabase().getConversationDAO());
    }

    @NonNull
    public <T> Optional<T> executeUser(@NonNull Function<MessagingUserDAO, T> function) {
        ObjectsUtils.requireNonNull(function);
        return Optional.ofNullable(owner().isDatabaseCreatedNow() ? function.apply(owner().getDatabase().getUserDAO()) : null);
    }
}
