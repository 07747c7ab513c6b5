/*
 * Fills gaps in a ConversationRequest from stored data: conversation or item fields from the
 * stored conversation first, then the partner id from the stored partner. Both lookups are steps
 * on one Single, so nothing is read until it is subscribed.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.PartnerAgent;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Single;

@AutoValue
public abstract class UpdateConversationRequest {

    @NonNull
    abstract ConversationAgent conversationAgent();

    @NonNull
    abstract PartnerAgent partnerAgent();

    public static UpdateConversationRequest create(@NonNull ConversationAgent conversationAgent, @NonNull PartnerAgent partnerAgent) {
        return new AutoValue_UpdateConversationRequest(conversationAgent, partnerAgent);
    }

    @NonNull
    public Single<ConversationRequest> execute(@NonNull ConversationRequest conversationRequest) {
        Single<ConversationRequest> single = Single.just(conversationRequest);
        // Runs when the conversation id or the item type and id are missing; the stored model is
        // filtered with hasConversationIdOrItemIdOrItemType before fromConversationModel copies
        // from it.
        if (conversationRequest.hasNoConversationId() || conversationRequest.hasNoItemTypeAndItemId()) {
            single = single.flatMap(ignored -> conversationAgent().getConversationSingleFromDatabase(conversationRequest)
                    .map(model -> model.filter(ConversationModel::hasConversationIdOrItemIdOrItemType))
                    .map(model -> model.flatMapIfPresent(conversationRequest, it -> conversationRequest.toBuilder().fromConversationModel(it))));
        }
        // Chained after the step above, so it sees the updated request; a partner passing
        // hasServerId supplies its user server id as partnerId.
        return conversationRequest.hasNoPartnerId()
            ? single.flatMap(request -> partnerAgent().getSinglePartner(request)
                    .map(model -> model.filter(PartnerModel::hasServerId))
                    .map(model -> model.flatMapIfPresent(request, it -> request.toBuilder().partnerId(it.getUserServerId()).build())))
            : single;
    }
}
