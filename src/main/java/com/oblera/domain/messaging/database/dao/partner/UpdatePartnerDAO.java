/*
 * Runs partner writes through one of two database handlers. executeAtomic and executeSingle both
 * store the given partner with the partner DAO's updatePartner. The first returns the atomic
 * handler's Optional result directly, and the second returns the single handler's RxJava Single.
 * markAsBlocked passes a partner id and flag to the DAO's markAsBlocked on the atomic handler and
 * ignores whatever the handler returns.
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
public abstract class UpdatePartnerDAO {

    public static UpdatePartnerDAO create(AtomicDatabaseHandler adh, SingleDatabaseHandler sdh) {
        return new AutoValue_UpdatePartnerDAO(adh, sdh);
    }

    @NonNull
    abstract AtomicDatabaseHandler atomicDatabaseHandler();

    @NonNull
    abstract SingleDatabaseHandler singleDatabaseHandler();

    @NonNull
    public Optional<PartnerModel> executeAtomic(PartnerModel partner) {
        return atomicDatabaseHandler().executePartner(dao -> {
            dao.updatePartner(partner);
            // The lambda returns the caller's own partner object rather than a row read back, so
            // the Optional holds the input that was written.
            return partner;
        });
    }

    @NonNull
    public Single<Optional<PartnerModel>> executeSingle(PartnerModel partner) {
        return singleDatabaseHandler().executePartner(dao -> {
            dao.updatePartner(partner);
            return partner;
        });
    }

    public void markAsBlocked(String partnerId, boolean isBlocked) {
        atomicDatabaseHandler().executePartner(dao -> dao.markAsBlocked(partnerId, isBlocked));
    }
}
