/*
 * Exposes inbox and conversation-message operations as RxJava streams, mostly by running a
 * repository call inside the authenticated agent's session and passing the session id along. Inbox
 * pages flow from the inbox repository through the real-time status combiner, then the inbox
 * mapper. Message loading, read marks and replies go through the messages repository, after the
 * extractor resolves a conversation request into either a conversation id or an item type, item id
 * and partner id. The clear methods and closeSession call clear on the repositories. Instances
 * come from the builder, whose build step installs the status combiner itself.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.database.dao.conversation.GetConversationDAO;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.Inbox;
import com.oblera.domain.messaging.model.InboxMapper;
import com.oblera.domain.messaging.model.RealTimeStatusRepository;
import com.oblera.domain.messaging.repositories.repository.InboxRepository;
import com.oblera.domain.messaging.repositories.repository.MessagesRepository;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;
import com.oblera.domain.messaging.repositories.source.OptionalExtractorCallback;
import com.oblera.domain.messaging.repositories.source.SingleOptionalExtractorCallback;
import com.oblera.domain.messaging.repositories.source.message.request.GetNewMessagesRequest;
import com.oblera.domain.messaging.repositories.source.message.request.GetPreviousMessageRequest;
import com.oblera.domain.messaging.repositories.source.message.request.InitialiseWithConversationIdRequest;
import com.oblera.domain.messaging.repositories.source.message.request.InitialiseWithConversationInfoRequest;
import com.oblera.domain.messaging.usecases.CloseSession;
import com.oblera.domain.messaging.utils.ConversationRealTimeStatusCombiner;
import com.oblera.domain.messaging.utils.InboxRealTimeStatusCombiner;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

import timber.log.Timber;

@AutoValue
public abstract class MessagingAgent implements CloseSession {
    public static final boolean REVERSE = true;
    public static final boolean NO_REVERSE = false;

    /**
     * String forms of the two flags above: REVERSE_STRING is "true" and NO_REVERSE_STRING is
     * "false".
     */
    public static final String REVERSE_STRING = String.valueOf(REVERSE);
    public static final String NO_REVERSE_STRING = String.valueOf(NO_REVERSE);

    /**
     * Boxed Boolean paging flag: NEXT (true) is passed by getNewestInboxConversations and NO_NEXT
     * (false) by getMoreInboxConversations, and the _STRING forms are "true" and "false".
     */
    public static final Boolean NEXT = true;
    public static final String NEXT_STRING = String.valueOf(NEXT);
    public static final Boolean NO_NEXT = false;
    public static final String NO_NEXT_STRING = String.valueOf(NO_NEXT);

    /**
     * Supplies the session for the calls that need one; each method hands it a lambda that
     * receives the session and builds the repository stream from its id.
     */
    @NonNull
    abstract AuthenticatedAgent authenticatedAgent();

    /**
     * For a conversation request, runs one of two callbacks: the one taking a conversation id, or
     * the one taking item type, item id and partner id.
     */
    @NonNull
    abstract ConversationRequestExtractor extractor();

    /**
     * Used only by markMessageAsRead, to look up the stored conversation when the request carries
     * no conversation id.
     */
    @NonNull
    abstract GetConversationDAO getConversationDAO();

    @NonNull
    abstract InboxMapper inboxMapper();

    /**
     * Applied to each inbox emission before the mapper; build() always replaces whatever value the
     * builder held with one created from the real-time status repository.
     */
    @NonNull
    abstract InboxRealTimeStatusCombiner inboxRealTimeStatusCombiner();

    @NonNull
    abstract InboxRepository inboxRepository();

    @NonNull
    abstract MessagesRepository messagesRepository();

    /**
     * Scheduler on which sendMessage subscribes the database update that stores a failed message.
     */
    @NonNull
    abstract Scheduler subscribeScheduler();

    @NonNull
    abstract UpdateMessageDAO updateMessageDAO();

    /**
     * Each emission goes through the status combiner and then the mapper, so the combiner sees
     * repository output and the mapper sees combined output.
     */
    public Observable<Inbox> getInboxConversations(int conversationsPerPage) {
        return authenticatedAgent()
                .executeWithSession(messaging -> inboxRepository()
                        .getInboxConversations(messaging.getId())
                        .map(inboxRealTimeStatusCombiner())
                        .map(inboxMapper()));
    }

    /**
     * Fetches conversations anchored at beginningId with NEXT, and maps them the same way as
     * getInboxConversations.
     */
    public Observable<Inbox> getNewestInboxConversations(int conversationsPerPage,
                                                         @NonNull String beginningId) {
        return authenticatedAgent()
                .executeWithSession(messaging -> inboxRepository()
                        .getNewestConversations(messaging.getId(), beginningId, NEXT)
                        .map(inboxRealTimeStatusCombiner())
                        .map(inboxMapper()));
    }

    /**
     * Same pipeline as getNewestInboxConversations, but anchored at endingId and passing NO_NEXT.
     */
    public Observable<Inbox> getMoreInboxConversations(int conversationsPerPage,
                                                       @NonNull String endingId) {
        return authenticatedAgent()
                .executeWithSession(messaging -> inboxRepository()
                        .getMoreConversations(messaging.getId(), endingId, NO_NEXT)
                        .map(inboxRealTimeStatusCombiner())
                        .map(inboxMapper()));

    }

    /**
     * Turns the request into one of two initialise requests, both carrying the session id: a
     * conversation id gives an InitialiseWithConversationIdRequest, and item type, item id and
     * partner id give an InitialiseWithConversationInfoRequest. A present Optional is flat-mapped
     * into messagesRepository().getMessages; an empty one falls back to Single.just(false).
     */
    public Single<Boolean> initialiseConversationMessages(ConversationRequest conversationRequest) {

        return authenticatedAgent()
                .executeSingleWithSession(session ->
                        extractor().execute(conversationRequest, OptionalExtractorCallback.create(
                                conversationId -> Optional.of(InitialiseWithConversationIdRequest
                                        .create(conversationId, session.getId())),
                                (itemType, itemId, partnerId) -> Optional
                                        .of(InitialiseWithConversationInfoRequest.create(itemType,
                                                itemId,
                                                partnerId,
                                                session.getId()))
                        )).flatMapIfPresent(Single.just(false), messagesRepository()::getMessages)
                );
    }

    /**
     * Reads stored messages straight from the messages repository, without a session.
     */
    @NonNull
    public Flowable<Optional<List<MessageModel>>> getMessagesFromDatabase(ConversationRequest request) {
        return messagesRepository().getMessagesFromDatabase(request);
    }

    /**
     * @param conversationRequest
     * @param messageId
     * @return true successful mark as read, false otherwise. Optional.empty if request has invalid ConversationId
     */
    public Single<Optional<Boolean>> markMessageAsRead(
            ConversationRequest conversationRequest,
            String messageId) {

        // With a conversation id, the repository is asked directly and its Boolean is wrapped in
        // Optional. With only item type, item id and partner id, the stored conversation is
        // fetched first and kept only if it has a conversation id; its server id is then used for
        // the same repository call. If no conversation is stored, or it has no id, the Optional
        // stays empty and no mark request is made.
        return authenticatedAgent()
                .executeSingleWithSession(session ->
                        extractor().execute(conversationRequest, SingleOptionalExtractorCallback.create(
                                conversationId -> messagesRepository()
                                        .markMessageAsRead(session.getId(), conversationId, messageId)
                                        .map(Optional::of),
                                (itemType, itemId, partnerId) -> getConversationDAO()
                                        .executeSingle(conversationRequest)
                                        .flatMap(possibleConversation -> possibleConversation
                                                .filter(ConversationModel::hasConversationId)
                                                .flatMapOptionalSingleIfPresent(model -> messagesRepository()
                                                        .markMessageAsRead(session.getId(),
                                                                model.getConversationServerId(),
                                                                messageId)
                                                        .map(Optional::of)))
                        )));
    }

    /**
     * Marks the whole conversation through the messages repository under the current session and
     * relays its Boolean emissions.
     */
    public Observable<Boolean> markConversationAsRead(String conversationId) {
        return authenticatedAgent()
                .executeWithSession(session ->
                        messagesRepository().markConversationAsRead(session.getId(),
                                conversationId));
    }

    /**
     * Picks the send path from the request. A conversation id means a reply; it is checked first,
     * so it wins when both forms are present. Otherwise item type, item id and partner id create a
     * new conversation with the given category. A request with neither is logged and yields an
     * empty Optional without calling either repository.
     */
    public Single<Optional<MessageModel>> sendMessage(@NonNull MessageModel messageModel,
                                                      ConversationRequest conversationRequest,
                                                      String category) {

        Single<Optional<MessageModel>> messageSingle;

        if (conversationRequest.hasConversationId()) {
            messageSingle = authenticatedAgent()
                    .executeSingleWithSession(session ->
                            messagesRepository().replyMessage(session.getId(),
                                    messageModel,
                                    conversationRequest.conversationId()));
        } else if (conversationRequest.hasItemTypeItemIdAndPartnerId()) {
            messageSingle = authenticatedAgent()
                    .executeSingleWithSession(session ->
                            inboxRepository().createConversation(session.getId(),
                                    messageModel,
                                    conversationRequest,
                                    category));
        } else {
            Timber.e("Attempt to send a message " + messageModel + " with invalid " +
                    "conversationRequest: " + conversationRequest);
            messageSingle = Optional.emptySingle();
        }

        // Errors from the reply or create call are not passed on: the caller's messageModel is
        // changed in place, and the result of the database update becomes this Single's value.
        // Errors raised by the update itself still reach subscribers.
        return messageSingle.onErrorResumeNext(throwable -> {
            // mark the message as failed and persist it
            messageModel.setStatus(-1);
            // Subscribed on subscribeScheduler so the write runs there and not on the thread that
            // delivered the error.
            return updateMessageDAO().executeSingle(messageModel)
                    .subscribeOn(subscribeScheduler());
        });
    }

    /**
     * Deletes through the inbox repository and relays each response's success flag.
     */
    public Observable<Boolean> deleteConversation(String conversationId) {
        return authenticatedAgent()
                .executeWithSession(session ->
                        inboxRepository().deleteConversation(session.getId(), conversationId)
                                .map(deleteConversationDTO -> {
                                    boolean success = deleteConversationDTO.isSuccess();
                                    if (success) {
                                        // Runs inside map, so local messages are cleared
                                        // synchronously for each successful response before true
                                        // is emitted; a failed response emits false and leaves
                                        // local messages as they are.
                                        clearConversation(conversationId);
                                    }
                                    return success;
                                }));
    }

    /**
     * Clears only the messages repository's data for one conversation; the inbox is untouched.
     */
    public void clearConversation(String conversationId) {
        messagesRepository().clear(conversationId);
    }

    /**
     * Clears both repositories, inbox first and then messages; clearInbox clears only the first.
     */
    @Override
    public void closeSession() {
        inboxRepository().clear();
        messagesRepository().clear();
    }

    public void clearInbox() {
        inboxRepository().clear();
    }

    /**
     * Requests messages after lastelementMessageId and turns any successful result into true, so
     * the value only says the call finished; failures arrive as errors.
     * GetNewMessagesRequest.create takes the session id last.
     */
    public Single<Boolean> getNewMessages(@NonNull String conversationId,
                                          @NonNull String lastelementMessageId) {
        return authenticatedAgent()
                .executeSingleWithSession(session ->
                        messagesRepository().getMessages(GetNewMessagesRequest
                                .create(conversationId, lastelementMessageId, session.getId())))
                .map(messages -> true);
    }

    /**
     * Same as getNewMessages but for messages before firstMessageId;
     * GetPreviousMessageRequest.create takes the session id first, unlike
     * GetNewMessagesRequest.create.
     */
    public Single<Boolean> getPreviousMessages(@NonNull String conversationId,
                                               @NonNull String firstMessageId) {
        return authenticatedAgent()
                .executeSingleWithSession(session ->
                        messagesRepository().getMessages(GetPreviousMessageRequest
                                .create(session.getId(), conversationId, firstMessageId)))
                .map(messages -> true);
    }

    /**
     * Works on a local database id with no session; this method and the two below delegate
     * straight to the messages repository.
     */
    public Single<Optional<Boolean>> deleteMessage(long messageId) {
        return messagesRepository().deleteMessage(messageId);
    }

    public Single<Optional<Boolean>> markMessageAsErrorPermissionAttachment(long dbMessageId) {
        return messagesRepository().markMessageAsErrorPermissionAttachment(dbMessageId);
    }

    public Single<Optional<List<MessageModel>>> getIdleMessages(ConversationRequest conversationRequest) {
        return messagesRepository().getIdleMessages(conversationRequest);
    }

    /**
     * Returns the generated builder; every property except inboxRealTimeStatusCombiner must be set
     * by the caller, because build() fills that one in.
     */
    public static Builder builder() {
        return new AutoValue_MessagingAgent.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder authenticatedAgent(AuthenticatedAgent authenticatedAgent);

        public abstract Builder extractor(ConversationRequestExtractor extractor);

        public abstract Builder getConversationDAO(GetConversationDAO getConversationDAO);

        public abstract Builder inboxRepository(InboxRepository repository);

        public abstract Builder inboxMapper(InboxMapper inboxMapper);

        public abstract Builder messagesRepository(MessagesRepository messagesRepository);

        public abstract Builder inboxRealTimeStatusCombiner(InboxRealTimeStatusCombiner inboxRealTimeStatusCombiner);

        public abstract Builder subscribeScheduler(Scheduler subscribeScheduler);

        public abstract Builder updateMessageDAO(UpdateMessageDAO updateMessageDAO);

        abstract MessagingAgent autoBuild();

        /**
         * Plain builder field, not an AutoValue property; it is read only by build() and is null
         * unless its setter was called.
         */
        private RealTimeStatusRepository realTimeStatusRepository;

        public Builder realTimeStatusRepository(RealTimeStatusRepository realTimeStatusRepository) {
            this.realTimeStatusRepository = realTimeStatusRepository;
            return this;
        }

        /**
         * Always overwrites any combiner set earlier with one that wraps a
         * ConversationRealTimeStatusCombiner over realTimeStatusRepository. It then runs the
         * generated autoBuild, which throws IllegalStateException if any other property was not
         * set.
         */
        public MessagingAgent build() {
            return inboxRealTimeStatusCombiner(InboxRealTimeStatusCombiner
                    .create(ConversationRealTimeStatusCombiner
                            .create(realTimeStatusRepository)))
                    .autoBuild();
        }
    }

}
