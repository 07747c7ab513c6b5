/*
 * Deletes every row in the partners table through the single handler and reports the outcome as a
 * Single of Optional true.
 */
package com.oblera.domain.messaging.database.dao.partner;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

import io.reactivex.Single;

@AutoValue
public abstract class DeleteAllPartnersDAO {

    @NonNull
    abstract SingleDatabaseHandler singleDatabaseHandler();

    public static DeleteAllPartnersDAO create(SingleDatabaseHandler singleDatabaseHandler) {
        return new AutoValue_DeleteAllPartnersDAO(singleDatabaseHandler);
    }

    public Single<Optional<Boolean>> execute() {
        // Single.defer postpones the handler call until each subscription, so every subscriber
        // triggers its own delete. The map drops the emitted count and yields Optional.of(true)
        // even when zero rows were removed.
        return Single.defer(() -> singleDatabaseHandler().executePartner(MessagingPartnerDAO::deleteAllPartners).map((deletedPartnersCount) -> Optional.of(true)));
    }
}
