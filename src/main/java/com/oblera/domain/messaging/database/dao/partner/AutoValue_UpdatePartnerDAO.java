/*
 * Immutable UpdatePartnerDAO implementation that keeps an atomic and a single handler, with
 * equality and hashing based on the values of both.
 */
package com.oblera.domain.messaging.database.dao.partner;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

final class AutoValue_UpdatePartnerDAO extends UpdatePartnerDAO {

    /**
     * Both fields are assigned once in the constructor and never change afterwards.
     */
    private final AtomicDatabaseHandler atomicDatabaseHandler;
    private final SingleDatabaseHandler singleDatabaseHandler;

    AutoValue_UpdatePartnerDAO(
            AtomicDatabaseHandler atomicDatabaseHandler,
            SingleDatabaseHandler singleDatabaseHandler) {
        // Rejects a null for either handler with a NullPointerException that names the missing
        // field. The atomic handler is validated before the single one.
        if (atomicDatabaseHandler == null) {
            throw new NullPointerException("Null atomicDatabaseHandler");
        }
        this.atomicDatabaseHandler = atomicDatabaseHandler;
        if (singleDatabaseHandler == null) {
            throw new NullPointerException("Null singleDatabaseHandler");
        }
        this.singleDatabaseHandler = singleDatabaseHandler;
    }

    @NonNull
    @Override
    AtomicDatabaseHandler atomicDatabaseHandler() {
        return atomicDatabaseHandler;
    }

    @NonNull
    @Override
    SingleDatabaseHandler singleDatabaseHandler() {
        return singleDatabaseHandler;
    }

    @Override
    public String toString() {
        // Lists the atomic handler before the single handler, in the same order as the
        // constructor.
        return "UpdatePartnerDAO{"
                + "atomicDatabaseHandler=" + atomicDatabaseHandler + ", "
                + "singleDatabaseHandler=" + singleDatabaseHandler
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any UpdatePartnerDAO is compared through its accessors. The && stops after the atomic
        // handlers if they differ.
        if (o instanceof UpdatePartnerDAO) {
            UpdatePartnerDAO that = (UpdatePartnerDAO) o;
            return (this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler()))
                    && (this.singleDatabaseHandler.equals(that.singleDatabaseHandler()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example with atomic hash a and single hash s: h becomes 1000003, then 1000003 ^ a, then
        // that value times 1000003 (wrapping as an int), then XOR s.
        int h = 1;
        h *= 1000003;
        h ^= this.atomicDatabaseHandler.hashCode();
        h *= 1000003;
        h ^= this.singleDatabaseHandler.hashCode();
        return h;
    }

}
