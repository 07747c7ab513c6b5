/*
 * Adds database-only message operations to CloseSession, each returning a reactive type wrapping
 * an Optional so an absent row can be told apart from a failure.
 */
package com.oblera.domain.messaging.repositories.source.message;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.usecases.CloseSession;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface MessageDatabaseSource extends CloseSession {

    /**
     * A Flowable, so an implementation can emit a new list each time the stored messages change.
     */
    @NonNull
    Flowable<Optional<List<MessageModel>>> getMessagesFromDatabase(ConversationRequest conversationRequest);

    /**
     * Nullable id; DatabaseDataSource answers an empty id with an empty Optional instead of
     * querying.
     */
    @NonNull
    Single<Optional<Boolean>> markMessageAsReadInDatabase(@Nullable String messageId);

    /**
     * Takes the long row id, whereas markMessageAsReadInDatabase takes a String id.
     */
    Single<Optional<Boolean>> deleteMessage(long messageId);

    Single<Optional<List<MessageModel>>> getIdleMessages(ConversationRequest conversationRequest);

    Single<Optional<Boolean>> markMessageAsErrorPermissionAttachment(long messageId);
}
