/*
 * Inserts a partner row and returns the stored row, read back by the id the insert produced,
 * either directly through the atomic handler or as a Single.
 */
package com.oblera.domain.messaging.database.dao.partner;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.PartnerModel;

import io.reactivex.Single;

@AutoValue
public abstract class InsertPartnerDAO {

    public static InsertPartnerDAO create(AtomicDatabaseHandler atomicDatabaseHandler, SingleDatabaseHandler singleDatabaseHandler) {
        return new AutoValue_InsertPartnerDAO(atomicDatabaseHandler, singleDatabaseHandler);
    }

    @NonNull
    abstract AtomicDatabaseHandler atomicDatabaseHandler();

    @NonNull
    abstract SingleDatabaseHandler singleDatabaseHandler();

    @NonNull
    public Optional<PartnerModel> executeAtomic(@NonNull PartnerModel partner) {
        // insertPartner runs first and its returned row id feeds getPartner, so the result is what
        // the table holds rather than the argument. Under the REPLACE strategy, a conflicting row
        // is replaced by the insert.
        return atomicDatabaseHandler().executePartner(messagingPartnerDAO -> messagingPartnerDAO.getPartner(messagingPartnerDAO.insertPartner(partner)));
    }

    @NonNull
    public Single<Optional<PartnerModel>> executeSingle(@NonNull PartnerModel partner) {
        return singleDatabaseHandler().executePartner(messagingPartnerDAO -> messagingPartnerDAO.getPartner(messagingPartnerDAO.insertPartner(partner)));
    }
}
