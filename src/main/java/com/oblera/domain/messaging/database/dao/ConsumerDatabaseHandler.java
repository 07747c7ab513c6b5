/*
 * Fire-and-forget runner: each method routes the owner's database stream through the
 * SchedulersTransformer, subscribes the caller's consumer, and returns nothing. The subscription
 * result is dropped, which is what the CheckResult suppression covers. Every error goes to
 * ObjectsUtils.noOp, so failures never reach the caller.
 */
package com.oblera.domain.messaging.database.dao;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.database.MessagingDatabase;
import com.oblera.domain.messaging.database.MessagingDatabaseOwner;
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.functions.Consumer;

/**
 * Execute database actions in the transformer's scheduler thread without returning a result; errors are ignored.
 */
@SuppressLint("CheckResult")
@AutoValue
public abstract class ConsumerDatabaseHandler {

    /**
     * Convenience factory that pairs the owner with SchedulersTransformer.createIo(). create does
     * no checks itself, and the constructor rejects a null owner or a null transformer.
     */
    public static ConsumerDatabaseHandler createIo(@NonNull MessagingDatabaseOwner owner) {
        return create(owner, SchedulersTransformer.createIo());
    }

    public static ConsumerDatabaseHandler create(MessagingDatabaseOwner owner, SchedulersTransformer transformer) {
        return new AutoValue_ConsumerDatabaseHandler(owner, transformer);
    }

    @NonNull abstract MessagingDatabaseOwner owner();

    @NonNull abstract SchedulersTransformer transformer();

    public void execute(@NonNull Consumer<MessagingDatabase> consumer) {
        ObjectsUtils.requireNonNull(consumer);
        // This subscribes to getDatabaseFlowable(), so the consumer runs once for each database
        // the flowable emits, not necessarily just once.
        transformer()
                .execute(owner().getDatabaseFlowable())
                .subscribe(consumer, error -> ObjectsUtils.noOp(error));
    }

    public void execute(@NonNull Consumer<MessagingDatabase> consumer, @NonNull ExecutionContext executionContext) {
        ObjectsUtils.requireNonNull(consumer);
        ObjectsUtils.requireNonNull(executionContext);
        // Behaves like the one-argument execute, but hands the ExecutionContext to the transformer
        // along with the flowable.
        transformer()
                .execute(owner().getDatabaseFlowable(), executionContext)
                .subscribe(consumer, error -> ObjectsUtils.noOp(error));
    }

    public void executeConversation(@NonNull Consumer<MessagingConversationDAO> consumer) {
        ObjectsUtils.requireNonNull(consumer);
        // This uses getDatabaseSingle() rather than the flowable, so the consumer receives the
        // conversation DAO at most once.
        transformer()
                .execute(owner().getDatabaseSingle())
                .map(MessagingDatabase::getConversationDAO)
                .subscribe(consumer, error -> ObjectsUtils.noOp(error));
    }
}
