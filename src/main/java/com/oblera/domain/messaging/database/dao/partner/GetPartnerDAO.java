/*
 * Looks up partner rows in three delivery styles: directly as an Optional through the atomic
 * handler, once as a Single through the single handler, and as a stream through the flowable
 * handler. The ConversationRequest overloads pass the request to the extractor with two callbacks.
 * One callback takes a conversation id; the other receives a server conversation id, a partner id
 * and a user id. Each callback runs its own partner query through the matching handler.
 */
package com.oblera.domain.messaging.database.dao.partner;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;
import com.oblera.domain.messaging.repositories.source.OptionalExtractorCallback;
import com.oblera.domain.messaging.repositories.source.SingleOptionalExtractorCallback;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

@AutoValue
public abstract class GetPartnerDAO {

    public static GetPartnerDAO create(SingleDatabaseHandler singleDatabaseHandler,
                                       FlowableDatabaseHandler flowableDatabaseHandler,
                                       AtomicDatabaseHandler atomicDatabaseHandler,
                                       ConversationRequestExtractor extractor) {
        return new AutoValue_GetPartnerDAO(singleDatabaseHandler, flowableDatabaseHandler, atomicDatabaseHandler, extractor);
    }

    @NonNull
    abstract SingleDatabaseHandler singleDatabaseHandler();

    @NonNull
    abstract FlowableDatabaseHandler flowableDatabaseHandler();

    @NonNull
    abstract AtomicDatabaseHandler atomicDatabaseHandler();

    @NonNull
    abstract ConversationRequestExtractor extractor();

    @NonNull
    public Optional<PartnerModel> executeAtomic(long partnerId) {
        return atomicDatabaseHandler().executePartner(messagingPartnerDAO -> messagingPartnerDAO.getPartner(partnerId));
    }

    @NonNull
    public Optional<PartnerModel> executeAtomic(String serverPartnerId) {
        // Matches the partner's userServerId column, not its local id.
        return atomicDatabaseHandler().executePartner(messagingPartnerDAO -> messagingPartnerDAO.getPartnerAtomic(serverPartnerId));
    }

    @NonNull
    public Optional<PartnerModel> executeAtomic(String serverPartnerId, long partnerId) {
        // Matches a row by either userServerId or local id. The query has no ordering, so if the
        // two keys point at different rows it does not determine which one comes back.
        return atomicDatabaseHandler().executePartner(messagingPartnerDAO -> messagingPartnerDAO.getPartnerAtomic(serverPartnerId, partnerId));
    }

    @NonNull
    public Optional<PartnerModel> executeAtomic(ConversationRequest request) {
        // Of the three values the second callback receives, only userId is used, and it is looked
        // up against userServerId.
        return extractor().execute(request, OptionalExtractorCallback.create(
                conversationId -> atomicDatabaseHandler().executePartner(messagingPartnerDAO -> messagingPartnerDAO.getPartnerFromConversationId(conversationId)),
                (serverConversationId, partnerId, userId) -> atomicDatabaseHandler().executePartner(messagingPartnerDAO -> messagingPartnerDAO.getPartnerFromPartnerId(userId))
        ));
    }

    @NonNull
    public Single<Optional<PartnerModel>> executeSingle(ConversationRequest request) {
        // The first callback passes conversationId to a query that takes a conversation's server
        // id. Here it is therefore matched against the conversations table's conversationId column
        // rather than its local id.
        return extractor().execute(request, SingleOptionalExtractorCallback.create(
                conversationId -> singleDatabaseHandler().executePartnerSingle(messagingPartnerDAO -> messagingPartnerDAO.getPartnerSingleFromConversationId(conversationId)),
                (serverConversationId, partnerId, userId) -> singleDatabaseHandler().executePartnerSingle(messagingPartnerDAO -> messagingPartnerDAO.getPartnerSingleFromPartnerId(userId))
        ));
    }

    @NonNull
    public Flowable<Optional<PartnerModel>> executeFlowable(String serverPartnerId) {
        return flowableDatabaseHandler().executePartner(messagingPartnerDAO -> messagingPartnerDAO.getPartnerFlowable(serverPartnerId));
    }

    /**
     * This long overload resolves through a subquery on the local conversations.id. The String
     * overload below uses the server conversation id and converts the stream to an Observable.
     */
    public Flowable<Optional<PartnerModel>> getPartnerFromConversationId(long conversationId) {
        return flowableDatabaseHandler().executePartner(messagingPartnerDAO -> messagingPartnerDAO.getPartnerFromConversationId(conversationId));
    }

    public Observable<Optional<PartnerModel>> getPartnerFromConversationId(String serverConversationId) {
        return flowableDatabaseHandler().executePartner(messagingPartnerDAO -> messagingPartnerDAO.getPartnerFlowableFromConversationId(serverConversationId)).toObservable();
    }
}
