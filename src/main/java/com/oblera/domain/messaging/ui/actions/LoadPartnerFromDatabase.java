/*
 * Thin wrapper over PartnerAgent that offers a partner lookup as a Flowable by id, as a Single by
 * conversation request, or as an Observable whose source depends on the request.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.PartnerAgent;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

@AutoValue
public abstract class LoadPartnerFromDatabase {

    public static LoadPartnerFromDatabase create( PartnerAgent partnerAgent) {
        return new AutoValue_LoadPartnerFromDatabase(partnerAgent);
    }

    @NonNull
    abstract PartnerAgent partnerAgent();

    public Flowable<Optional<PartnerModel>> execute(@NonNull String id) {
        return partnerAgent().getPartner(id);
    }

    public Single<Optional<PartnerModel>> executeSingle(@NonNull final ConversationRequest request) {
        return partnerAgent().getSinglePartner(request);
    }

    @NonNull
    public Observable<Optional<PartnerModel>> executeObservable(@NonNull final ConversationRequest request){
        // Uses the partner id when the request carries one, converting the Flowable to an
        // Observable; otherwise it looks the partner up by the request's conversation id.
        // requireNonNull guards against hasPartnerId being true while partnerId returns null.
        return request.hasPartnerId()
                ? partnerAgent().getPartner(ObjectsUtils.requireNonNull(request.partnerId())).toObservable()
                : partnerAgent().getPartnerFromConversationId(request.conversationId());
    }
}
