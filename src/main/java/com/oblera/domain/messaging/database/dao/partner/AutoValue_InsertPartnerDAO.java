/*
 * Immutable InsertPartnerDAO implementation that stores the atomic and single handlers, with
 * equality and hashing over both.
 */
package com.oblera.domain.messaging.database.dao.partner;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

final class AutoValue_InsertPartnerDAO extends InsertPartnerDAO {

    /**
     * Both fields are final and are non-null once the constructor returns.
     */
    private final AtomicDatabaseHandler atomicDatabaseHandler;
    private final SingleDatabaseHandler singleDatabaseHandler;

    AutoValue_InsertPartnerDAO(
            AtomicDatabaseHandler atomicDatabaseHandler,
            SingleDatabaseHandler singleDatabaseHandler) {
        // A null for either handler throws a NullPointerException naming that field. The atomic
        // handler is checked first.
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
        // Fields appear in constructor order, with the atomic handler first.
        return "InsertPartnerDAO{"
                + "atomicDatabaseHandler=" + atomicDatabaseHandler + ", "
                + "singleDatabaseHandler=" + singleDatabaseHandler
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Works against any InsertPartnerDAO through its accessors. The single handler is compared
        // only when the atomic handlers are equal.
        if (o instanceof InsertPartnerDAO) {
            InsertPartnerDAO that = (InsertPartnerDAO) o;
            return (this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler()))
                    && (this.singleDatabaseHandler.equals(that.singleDatabaseHandler()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in the atomic handler's hash first, then the single handler's: h = ((1000003 ^ a)
        // * 1000003) ^ s, with the int multiplication wrapping on overflow.
        int h = 1;
        h *= 1000003;
        h ^= this.atomicDatabaseHandler.hashCode();
        h *= 1000003;
        h ^= this.singleDatabaseHandler.hashCode();
        return h;
    }

}
