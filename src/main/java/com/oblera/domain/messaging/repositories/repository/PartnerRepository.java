package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Stored partners; read only.
 */
public class PartnerRepository {

    @NonNull
    private final GetPartnerDAO getPartnerDAO;

    private PartnerRepository(@NonNull GetPartnerDAO getPartnerDAO) {
        this.getPartnerDAO = getPartnerDAO;
    }

    public static PartnerRepository create(@NonNull GetPartnerDAO getPartnerDAO) {
        return new PartnerRepository(getPartnerDAO);
    }

    public Single<Optional<PartnerModel>> getSinglePartner(ConversationRequest conversationRequest) {
        return getPartnerDAO.executeSingle(conversationRequest);
    }

    public Flowable<Optional<PartnerModel>> getPartner(@NonNull String partnerId) {
        return getPartnerDAO.executeFlowable(partnerId);
    }

    public Flowable<Optional<PartnerModel>> getPartnerFromConversationId(long conversationId) {
        return getPartnerDAO.getPartnerFromConversationId(conversationId);
    }

    public Observable<Optional<PartnerModel>> getPartnerFromConversationId(String conversationId) {
        return getPartnerDAO.getPartnerFromConversationId(conversationId);
    }
}
