/*
 * Wraps single-message updates and status writes so callers can run them either as an RxJava
 * Single through the single handler, or directly, getting an Optional back, through the atomic
 * handler. Every method hands a lambda to one of the two handlers, which supply the
 * MessagingMessageDAO the lambda works on. Status writers report whether at least one row changed.
 * Message writers hand back the message they were given.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.AutoValueBuilder;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.MessageModel;

import io.reactivex.Single;

@AutoValue
public abstract class UpdateMessageDAO {

    /**
     * Both handlers must be set before building, because AutoValue rejects an instance with a
     * required property left unset.
     */
    public static Builder builder() {
        return new AutoValue_UpdateMessageDAO.Builder();
    }

    @NonNull
    abstract SingleDatabaseHandler singleDatabaseHandler();

    @NonNull
    abstract AtomicDatabaseHandler atomicDatabaseHandler();

    @NonNull
    public Single<Optional<MessageModel>> execute(@NonNull MessageModel message) {
        return singleDatabaseHandler().executeMessage(messagingMessageDAO -> updateMessage(message, messagingMessageDAO));
    }

    /**
     * Performs the same update as execute, but through the atomic handler, and returns the
     * Optional itself instead of a Single.
     */
    public Optional<MessageModel> executeAtomic(@NonNull MessageModel message) {
        return atomicDatabaseHandler().executeMessages(messagingMessageDAO -> updateMessage(message, messagingMessageDAO));
    }

    /**
     * Makes the same handler call as execute.
     */
    public Single<Optional<MessageModel>> executeSingle(@NonNull MessageModel message) {
        return singleDatabaseHandler().executeMessage(messagingMessageDAO -> updateMessage(message, messagingMessageDAO));
    }

    @NonNull
    private MessageModel updateMessage(@NonNull MessageModel message, MessagingMessageDAO messagingMessageDAO) {
        messagingMessageDAO.updateMessage(message);
        return message;
    }

    @NonNull
    public Single<Optional<Boolean>> markRead(@NonNull String serverMessageId) {
        // The count > 0 test turns the affected-row count into a flag: zero rows changed, for
        // example for an unknown serverMessageId, gives false rather than an error.
        return singleDatabaseHandler().executeMessage(messagingMessageDAO -> messagingMessageDAO.updateMessageStatus(serverMessageId, 3) > 0);
    }

    @NonNull
    public Optional<Boolean> markReadAtomic(@NonNull String serverMessageId) {
        return atomicDatabaseHandler().executeMessages(messagingMessageDAO -> messagingMessageDAO.updateMessageStatus(serverMessageId, 3) > 0);
    }

    @NonNull
    public Single<Optional<Boolean>> markSendingRead(@NonNull String serverMessageId) {
        return singleDatabaseHandler().executeMessage(messagingMessageDAO -> messagingMessageDAO.updateMessageStatus(serverMessageId, 4) > 0);
    }

    @NonNull
    public Single<Optional<Boolean>> markComplete(@NonNull String serverMessageId) {
        return singleDatabaseHandler().executeMessage(messagingMessageDAO -> messagingMessageDAO.updateMessageStatus(serverMessageId, 2) > 0);
    }

    public Single<Optional<MessageModel>> markAttachmentAsIdle(String serverId) {
        // Order matters here: the attachment status is written first, then the message is read
        // back by server id, so the emitted model is read after the write. executeMessageSingle is
        // used because the lambda returns a Single rather than a plain value.
        return singleDatabaseHandler().executeMessageSingle(messagingMessageDAO -> {
            messagingMessageDAO.updateAttachmentStatus(serverId, 5);
            return messagingMessageDAO.getMessageFromServerIdSingle(serverId);
        });
    }

    /**
     * This method and the ones after it are keyed by local id, unlike the server-id methods above.
     * markAsSending returns the Optional at once, while markSending returns a Single.
     */
    public Optional<Boolean> markAsSending(long localId) {
        return atomicDatabaseHandler().executeMessages(messagingMessageDAO -> messagingMessageDAO.updateMessageStatus(localId, 1) > 0);
    }

    public Single<Optional<Boolean>> markSending(long localId) {
        return singleDatabaseHandler().executeMessage(messagingMessageDAO -> messagingMessageDAO.updateMessageStatus(localId, 1) > 0);
    }

    public Single<Optional<Boolean>> markAsDownloadingAttachment(long localId) {
        return singleDatabaseHandler().executeMessage(messagingMessageDAO -> messagingMessageDAO.updateAttachmentStatus(localId, 1) > 0);
    }

    public Single<Optional<Boolean>> markAsIdleIfDownloadingAttachment(long localId) {
        // Passes codes 5 and 1 to a conditional update; these are the same values that
        // markAttachmentAsIdle and markAsDownloadingAttachment write. The flag is true only if a
        // row changed.
        return singleDatabaseHandler().executeMessage(messagingMessageDAO -> messagingMessageDAO.markAttachmentStatusAsIf(localId, 5, 1) > 0);
    }

    public Optional<Boolean> markFailed(long localId) {
        return atomicDatabaseHandler().executeMessages(messagingMessageDAO -> messagingMessageDAO.updateMessageStatus(localId, -1) > 0);
    }

    public Single<Optional<Boolean>> markMessageAsErrorPermissionAttachment(long localId) {
        return singleDatabaseHandler().executeMessage(messagingMessageDAO -> messagingMessageDAO.updateAttachmentStatus(localId, 3) > 0);
    }

    @AutoValue.Builder
    public abstract static class Builder implements AutoValueBuilder<UpdateMessageDAO> {
        public abstract Builder singleDatabaseHandler(SingleDatabaseHandler value);
        public abstract Builder atomicDatabaseHandler(AtomicDatabaseHandler value);
    }

}
