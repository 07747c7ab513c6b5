/*
 * Keeps the messaging data in the local database, reading and writing messages, conversations and
 * partners through one DAO per operation. Read methods return the DAO's reactive streams of
 * Optional values, passing message lists through updateMessageTimelineAndGroup on the way out.
 * Write methods run the DAOs directly on the calling thread, except closeSession, which subscribes
 * to its own chain on the schedulers from executionContext. Every conversation write, whether from
 * the inbox, a block, or a page of messages, goes through populateUserPartnerAndConversation.
 * Interface methods that need the network forward to the static helpers of each interface, passing
 * this as the receiver.
 */
package com.oblera.domain.messaging.repositories.source.message;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.UpdateMessageTimelineAndGroup;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.conversation.DeleteAllConversationsDAO;
import com.oblera.domain.messaging.database.dao.conversation.DeleteConversationDAO;
import com.oblera.domain.messaging.database.dao.conversation.GetConversationDAO;
import com.oblera.domain.messaging.database.dao.conversation.GetConversationsListDAO;
import com.oblera.domain.messaging.database.dao.conversation.InsertConversationDAO;
import com.oblera.domain.messaging.database.dao.conversation.UpdateConversationDAO;
import com.oblera.domain.messaging.database.dao.message.DeleteAllMessagesDAO;
import com.oblera.domain.messaging.database.dao.message.DeleteMessageDAO;
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO;
import com.oblera.domain.messaging.database.dao.message.GetMessagesListDAO;
import com.oblera.domain.messaging.database.dao.message.InsertMessageDAO;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.database.dao.partner.DeleteAllPartnersDAO;
import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO;
import com.oblera.domain.messaging.database.dao.partner.InsertPartnerDAO;
import com.oblera.domain.messaging.database.dao.partner.UpdatePartnerDAO;
import com.oblera.domain.messaging.database.dao.user.UpdateUserDAO;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;
import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO;
import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.model.dto.InboxDTO;
import com.oblera.domain.messaging.repositories.source.ConversationDataSource;
import com.oblera.domain.messaging.repositories.source.ConversationDataSourceDefaults;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.blocking.BlockDataSource;
import com.oblera.domain.messaging.repositories.source.blocking.BlockDataSource$$CC;
import com.oblera.domain.messaging.repositories.source.inbox.InboxDataSource;
import com.oblera.domain.messaging.repositories.source.inbox.InboxDataSource$$CC;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationRequest;
import com.oblera.domain.messaging.repositories.source.message.request.GetMessageRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import timber.log.Timber;

/**
 * AutoValue generates AutoValue_DatabaseDataSource, which stores each abstract accessor below as a
 * final field set once by create.
 */
@AutoValue
public abstract class DatabaseDataSource implements ConversationDataSource, BlockDataSource, InboxDataSource, MessageDataSource, MessageDatabaseSource {

    /**
     * Each abstract accessor returns the DAO or helper given to create; none is built on demand.
     */
    @NonNull abstract GetMessagesListDAO getMessagesDAO();

    @NonNull abstract GetConversationDAO getConversationDAO();

    @NonNull abstract GetConversationsListDAO getConversationsListDAO();

    @NonNull abstract InsertConversationDAO insertConversationDAO();

    @NonNull abstract UpdateConversationDAO updateConversationDAO();

    @NonNull abstract InsertMessageDAO insertMessageDAO();

    @NonNull abstract UpdateMessageDAO updateMessageDAO();

    @NonNull abstract GetMessageDAO getMessageDAO();

    @NonNull abstract DeleteMessageDAO deleteMessageDAO();

    @NonNull abstract DeleteConversationDAO deleteConversationDAO();

    @NonNull abstract DeleteAllMessagesDAO deleteAllMessagesDAO();

    @NonNull abstract DeleteAllConversationsDAO deleteAllConversationsDAO();

    @NonNull abstract InsertPartnerDAO insertUserDAO();

    @NonNull abstract UpdatePartnerDAO updatePartnerDAO();

    @NonNull abstract DeleteAllPartnersDAO deleteAllPartnersDAO();

    @NonNull abstract UpdateUserDAO updateUserDAO();

    @NonNull abstract GetPartnerDAO getPartnerDAO();

    /**
     * Supplies the observe and subscribe schedulers; only closeSession uses them.
     */
    @NonNull abstract ExecutionContext executionContext();

    /**
     * Applied to every message list that getMessagesFromDatabase emits, so callers never see the
     * raw DAO list.
     */
    @NonNull abstract UpdateMessageTimelineAndGroup updateMessageTimelineAndGroup();

    /**
     * Lets the caller pick the ExecutionContext; the public overload below fixes it to
     * ExecutionContext.createIo() and passes everything else through unchanged.
     */
    static DatabaseDataSource create(
        InsertConversationDAO insertConversationDAO,
        UpdateConversationDAO updateConversationDAO,
        GetConversationDAO getConversationDAO,
        InsertMessageDAO insertMessageDAO,
        UpdateMessageDAO updateMessageDAO,
        DeleteAllMessagesDAO deleteAllMessagesDAO,
        GetMessagesListDAO getMessagesDAO,
        InsertPartnerDAO insertUserDAO,
        UpdatePartnerDAO updatePartnerDAO,
        GetMessageDAO getMessageDAO,
        UpdateUserDAO updateUserDAO,
        DeleteMessageDAO deleteMessageDAO,
        ExecutionContext executionContext,
        DeleteAllConversationsDAO deleteAllConversationsDAO,
        DeleteAllPartnersDAO deleteAllPartnersDAO,
        DeleteConversationDAO deleteConversationDAO,
        GetConversationsListDAO getConversationsListDAO,
        GetPartnerDAO getPartnerDAO,
        UpdateMessageTimelineAndGroup updateMessageTimelineAndGroup) {

        return new AutoValue_DatabaseDataSource(
            insertConversationDAO,
            updateConversationDAO,
            getConversationDAO,
            insertMessageDAO,
            updateMessageDAO,
            deleteAllMessagesDAO,
            getMessagesDAO,
            insertUserDAO,
            updatePartnerDAO,
            getMessageDAO,
            updateUserDAO,
            deleteMessageDAO,
            executionContext,
            deleteAllConversationsDAO,
            deleteAllPartnersDAO,
            deleteConversationDAO,
            getConversationsListDAO,
            getPartnerDAO,
            updateMessageTimelineAndGroup);
    }

    /**
     * Same arguments as the package-private create minus the ExecutionContext, which is always
     * ExecutionContext.createIo(), so closeSession runs on the IO context.
     */
    public static DatabaseDataSource create(
        InsertConversationDAO insertConversationDAO,
        UpdateConversationDAO updateConversationDAO,
        GetConversationDAO getConversationDAO,
        InsertMessageDAO insertMessageDAO,
        UpdateMessageDAO updateMessageDAO,
        DeleteAllMessagesDAO deleteAllMessagesDAO,
        GetMessagesListDAO getMessagesDAO,
        InsertPartnerDAO insertUserDAO,
        UpdatePartnerDAO updatePartnerDAO,
        GetMessageDAO getMessageDAO,
        UpdateUserDAO updateUserDAO,
        DeleteMessageDAO deleteMessageDAO,
        DeleteAllConversationsDAO deleteAllConversationsDAO,
        DeleteAllPartnersDAO deleteAllPartnersDAO,
        DeleteConversationDAO deleteConversationDAO,
        GetConversationsListDAO getConversationsListDAO,
        GetPartnerDAO getPartnerDAO,
        UpdateMessageTimelineAndGroup updateMessageTimelineAndGroup) {

        return create(
            insertConversationDAO,
            updateConversationDAO,
            getConversationDAO,
            insertMessageDAO,
            updateMessageDAO,
            deleteAllMessagesDAO,
            getMessagesDAO,
            insertUserDAO,
            updatePartnerDAO,
            getMessageDAO,
            updateUserDAO,
            deleteMessageDAO,
            ExecutionContext.createIo(),
            deleteAllConversationsDAO,
            deleteAllPartnersDAO,
            deleteConversationDAO,
            getConversationsListDAO,
            getPartnerDAO,
            updateMessageTimelineAndGroup);
    }

    // ***** Messages ***** \\

    @NonNull
    @Override
    public Flowable<Optional<List<MessageModel>>> getMessagesFromDatabase(ConversationRequest request) {
        // Each emission from the DAO is an Optional list; when a list is present it is replaced by
        // updateMessageTimelineAndGroup's result, and an empty Optional passes through untouched.
        // The stream keeps emitting for as long as the DAO's Flowable does.
        return getMessagesDAO().execute(request)
            .map(optional -> optional.map(messageModels -> updateMessageTimelineAndGroup().execute(messageModels)));
    }

    @NonNull
    @Override
    public Single<Optional<Boolean>> markMessageAsReadInDatabase(@Nullable String messageId) {
        // When ObjectsUtils.isEmpty reports the id empty, an empty Optional Single is returned and
        // the DAO is never called.
        return ObjectsUtils.isEmpty(messageId) ? Optional.emptySingle() : updateMessageDAO().markRead(messageId);
    }

    @Override
    public void populateMessage(MessageModel message) {
        // A message that already has an id is updated in place; one without is inserted. Unlike
        // populateMessages, no conversation id is set before the insert.
        if (message.hasId()) {
            updateMessageDAO().executeAtomic(message);
        } else {
            insertMessageDAO().executeAtomic(message);
        }
    }

    @Override
    public void populateMessageAsRead(String conversationId, Boolean isFromMyself) {
        // Marks read by conversation id only; isFromMyself does not affect the update.
        updateMessageDAO().markReadAtomic(conversationId);
    }

    @Override
    public Observable<Boolean> setMessageAsRead(String userId, String conversationId, String messageId) {
        // Reads the stored message and emits a single true when it is present and
        // isReadOrMarkingRead holds; otherwise the Observable.empty() branch is taken and it
        // completes without items.
        return getMessageDAO().executeSingle(messageId)
            .flatMapObservable(optional -> optional.filter(Message::isReadOrMarkingRead)
                .doIf(Observable.just(true), Observable.empty()));
    }

    @Override
    public Single<Optional<Boolean>> deleteMessage(long messageId) {
        return deleteMessageDAO().execute(messageId);
    }

    @Override
    public Single<Optional<Boolean>> markMessageAsErrorPermissionAttachment(long messageId) {
        // The update runs only when the message exists and is not already in the permission-error
        // attachment state, so repeated calls do not write the row again.
        return getMessageDAO().executeSingle(messageId)
            .flatMap(optional ->
                optional.filter(message -> !message.isAttachmentStatusErrorPermission())
                    .flatMapOptionalSingleIfPresent(nothing -> updateMessageDAO().markMessageAsErrorPermissionAttachment(messageId)));
    }

    @WorkerThread
    @Override
    public void populate(@NonNull ConversationMessagesDTO dto) {
        // The conversation is written first because its id is needed to attach newly inserted
        // messages below.
        ConversationModel conversation = populateUserPartnerAndConversation(dto.conversationResult(), dto.storeOldestMessageId(), dto.oldestMessageId());
        populateMessages(dto.messages(), conversation.getId());
    }

    /**
     * Messages with an id are updated as they are; only new messages get conversationId set before
     * insertion. An empty list writes nothing.
     */
    void populateMessages(@NonNull List<MessageModel> list, long conversationId) {
        for (MessageModel message : list) {

            if (message.hasId()) {
                updateMessageDAO().executeAtomic(message);
            } else {
                message.setConversation(conversationId);
                insertMessageDAO().executeAtomic(message);
            }
        }
    }

    @Override
    public Single<Optional<List<MessageModel>>> getIdleMessages(ConversationRequest request) {
        // Passes the request straight to the messages DAO with no timeline or group processing,
        // unlike getMessagesFromDatabase.
        return getMessagesDAO().getIdleMessages(request);
    }

    @Override
    public Observable getMessages(GetMessageRequest request) {
        // MessageDataSource$$CC.getMessages returns Observable.empty(), so this completes without
        // emitting.
        return MessageDataSource$$CC.getMessages(this, request);
    }

    @Override
    public Observable replyMessage(String userId, MessageModel message, String conversationId) {
        // Forwards to MessageDataSource$$CC.replyMessage, which returns Observable.empty().
        return MessageDataSource$$CC.replyMessage(this, userId, message, conversationId);
    }

    @Override
    public Observable setConversationAsRead(String userId, String conversationId) {
        // Forwards to MessageDataSource$$CC.setConversationAsRead, which returns
        // Observable.empty().
        return MessageDataSource$$CC.setConversationAsRead(this, userId, conversationId);
    }

    // ***** Conversations ***** \\
    @NonNull
    @Override
    public Flowable<Optional<ConversationModel>> getConversationFromDatabase(@NonNull ConversationRequest request) {
        // Flowable form of the conversation lookup; getConversationSingleFromDatabase is the
        // one-shot Single form.
        return getConversationDAO().execute(request);
    }

    @NonNull
    @Override
    public Single<Optional<ConversationModel>> getConversationSingleFromDatabase(@NonNull ConversationRequest request) {
        return getConversationDAO().executeSingle(request);
    }

    @NonNull
    @Override
    public Observable<Optional<List<ConversationModel>>> getConversationsListFromDatabase() {
        // Converts the DAO's stream to an Observable for callers that expect one.
        return getConversationsListDAO().execute().toObservable();
    }

    @NonNull
    @Override
    public Single<Optional<Boolean>> hasConversationsList() {
        // A present list maps to whether it has elements, so an empty list gives Optional(false)
        // while an absent list stays an empty Optional.
        return getConversationsListDAO().executeSingle()
            .map(optional -> optional.map(ObjectsUtils::isNotEmpty));
    }

    @NonNull
    @Override
    public Single<Optional<List<ConversationModel>>> getSingleConversationsListFromDatabase() {
        return getConversationsListDAO().executeSingle();
    }

    @Override
    public void clear(String userId) {
        // Passes the given id to the same DAO call that populateDeleteConversations uses.
        deleteConversationDAO().execute(userId);
    }

    /**
     * The Disposable from subscribe is discarded; the chain runs fire-and-forget and its outcome
     * is only logged.
     */
    @SuppressLint("CheckResult")
    @Override
    public void closeSession() {
        // Deletes messages, then conversations, then partners; each flatMap starts the next step
        // only after the previous one emits, so a failure stops the later deletions and reaches
        // the error logger instead of the caller.
        deleteAllMessagesDAO().execute()
            .flatMap(nothing -> deleteAllConversationsDAO().execute())
            .flatMap(nothing -> deleteAllPartnersDAO().execute())
            .observeOn(executionContext().getObserveScheduler())
            .subscribeOn(executionContext().getSubscribeScheduler())
            .subscribe(
                nothing -> Timber.d("Delete all database tables %s", nothing),
                throwable -> Timber.e(throwable, "Error deleting database tables")
            );
    }

    @Override
    public void populate(List<ConversationResult> conversationResults) {
        // A null or empty list is a no-op; otherwise each result is written in list order.
        if (ObjectsUtils.isNotEmpty(conversationResults)) {
            for (ConversationResult conversationResult : conversationResults) {
                populateUserPartnerAndConversation(conversationResult);
            }
        }
    }

    private ConversationModel populateUserPartnerAndConversation(@NonNull ConversationResult conversationResult) {
        // Inbox results never carry an oldest message id, so false and null are passed.
        return populateUserPartnerAndConversation(conversationResult, false, null);
    }

    ConversationModel populateUserPartnerAndConversation(@NonNull ConversationResult conversationResult, boolean storeOldestMassageId, @Nullable String oldestMessageId) {

        // getOrNull turns an empty DAO result into null rather than throwing.
        return updateConversationDAO().populate(conversationResult, storeOldestMassageId, oldestMessageId)
            .getOrNull();
    }

    @Override
    public void populate(BlockUserDTO blockUserDTO) {
        // Sets the blocked flag on the partner from the DTO's blocked user id and flag.
        updatePartnerDAO().markAsBlocked(blockUserDTO.blockedUserId(), blockUserDTO.isBlockedUser());
    }

    /**
     * Intentionally does nothing for this source.
     */
    @Override
    public void clear() {
    }

    @NonNull
    @Override
    public Observable<ConversationMessagesDTO> createConversation(
        String userId,
        MessageModel message,
        ConversationRequest conversationRequest,
        String itemId
    ) {

        // Completes immediately with no items; the database side does not create conversations.
        return Observable.empty();
    }

    @Override
    public void populateDeleteConversations(List<String> conversationIds) {
        // Null or empty input is ignored; each id is deleted with its own DAO call.
        if (ObjectsUtils.isNotEmpty(conversationIds)) {
            for (String conversationId : conversationIds) {
                deleteConversationDAO().execute(conversationId);
            }
        }
    }

    @Override
    public void populateInbox(InboxDTO inboxDTO) {
        // Inbox, more and new pages are all stored the same way through populate.
        populate(inboxDTO.getConversationResults());
    }

    @Override
    public void populateMore(InboxDTO inboxDTO) {
        populate(inboxDTO.getConversationResults());
    }

    @Override
    public void populateNew(InboxDTO inboxDTO) {
        populate(inboxDTO.getConversationResults());
    }

    @Override
    public Observable checkConversation(String userId, String conversationId) {
        // Delegates to the shared static implementation, passing this as the receiver.
        return ConversationDataSourceDefaults.checkConversation(this, userId, conversationId);
    }

    @Override
    public Observable checkConversations(String userId) {
        return ConversationDataSourceDefaults.checkConversations(this, userId);
    }

    @Override
    public Observable initialiseConversationsList(String userId) {
        return ConversationDataSourceDefaults.initialiseConversationsList(this, userId);
    }

    @Override
    public Observable deleteConversation(String userId, String conversationId) {
        // Forwards to the InboxDataSource$$CC helper with this as the receiver.
        return InboxDataSource$$CC.deleteConversation(this, userId, conversationId);
    }

    @Override
    public Observable getConversations(String userId) {
        return InboxDataSource$$CC.getConversations(this, userId);
    }

    @Override
    public Observable getMoreConversations(String userId, String pageHash, Boolean flag) {
        return InboxDataSource$$CC.getMoreConversations(this, userId, pageHash, flag);
    }

    @Override
    public Observable getNewConversations(String userId, String pageHash, Boolean flag) {
        return InboxDataSource$$CC.getNewConversations(this, userId, pageHash, flag);
    }

    @Override
    public boolean isFresh() {
        return InboxDataSource$$CC.isFresh(this);
    }

    @Override
    public void populateNewConversation(CreateConversationRequest request, ConversationDTO conversationDTO) {
        InboxDataSource$$CC.populateNewConversation(this, request, conversationDTO);
    }

    @Override
    public void populateRemovedConversation(String userId, String conversationId) {
        InboxDataSource$$CC.populateRemovedConversation(this, userId, conversationId);
    }

    // ***** Blocking ***** \\

    @Override
    public Observable blockUser(String userId, String partnerId) {
        // Forwards to the BlockDataSource$$CC helper with this as the receiver.
        return BlockDataSource$$CC.blockUser(this, userId, partnerId);
    }

    @Override
    public Observable isUserBlocked(String userId, String partnerId) {
        return BlockDataSource$$CC.isUserBlocked(this, userId, partnerId);
    }

    @Override
    public Observable unblockUser(String userId, String partnerId) {
        return BlockDataSource$$CC.unblockUser(this, userId, partnerId);
    }
}
