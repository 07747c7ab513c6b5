/*
 * Passes each partner lookup straight through to the repository, with the return type depending on
 * the key. A conversation request gives a Single, a partner id or numeric conversation id gives a
 * Flowable, and a string conversation id gives an Observable.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.repositories.repository.PartnerRepository;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

@AutoValue
public abstract class PartnerAgent {

    /**
     * Public entry point that fills in the execution context from ExecutionContext.createIo(); the
     * package-private overload lets a different context be supplied.
     */
    public static PartnerAgent create(PartnerRepository partnerRepository) {
        return create(partnerRepository, ExecutionContext.createIo());
    }

    /**
     * The AutoValue-generated constructor throws NullPointerException if the repository or the
     * context is null.
     */
    static PartnerAgent create(PartnerRepository partnerRepository,
                               @NonNull ExecutionContext executionContext) {
        return new AutoValue_PartnerAgent(partnerRepository, executionContext);
    }

    @NonNull
    abstract PartnerRepository partnerRepository();

    @NonNull
    abstract ExecutionContext executionContext();

    public Single<Optional<PartnerModel>> getSinglePartner(
            ConversationRequest conversationRequest) {
        return partnerRepository().getSinglePartner(conversationRequest);
    }

    public Flowable<Optional<PartnerModel>> getPartner(@NonNull String partnerId) {
        return partnerRepository().getPartner(partnerId);
    }

    public Flowable<Optional<PartnerModel>> getPartnerFromConversationId(long conversationId) {
        return partnerRepository().getPartnerFromConversationId(conversationId);
    }

    public Observable<Optional<PartnerModel>> getPartnerFromConversationId(String conversationId) {
        return partnerRepository().getPartnerFromConversationId(conversationId);
    }

}
