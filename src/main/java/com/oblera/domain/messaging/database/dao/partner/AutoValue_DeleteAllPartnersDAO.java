/*
 * Immutable DeleteAllPartnersDAO implementation that holds its one handler, with equality and
 * hashing based on that handler's value.
 */
package com.oblera.domain.messaging.database.dao.partner;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

final class AutoValue_DeleteAllPartnersDAO extends DeleteAllPartnersDAO {

    private final SingleDatabaseHandler singleDatabaseHandler;

    AutoValue_DeleteAllPartnersDAO(
            SingleDatabaseHandler singleDatabaseHandler) {
        // Fails fast on a null handler, so the accessor, equals and hashCode never have to deal
        // with null.
        if (singleDatabaseHandler == null) {
            throw new NullPointerException("Null singleDatabaseHandler");
        }
        this.singleDatabaseHandler = singleDatabaseHandler;
    }

    @NonNull
    @Override
    SingleDatabaseHandler singleDatabaseHandler() {
        return singleDatabaseHandler;
    }

    @Override
    public String toString() {
        return "DeleteAllPartnersDAO{"
                + "singleDatabaseHandler=" + singleDatabaseHandler
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DeleteAllPartnersDAO and reads the other side's handler through its
        // accessor, so equality does not depend on the concrete class.
        if (o instanceof DeleteAllPartnersDAO) {
            DeleteAllPartnersDAO that = (DeleteAllPartnersDAO) o;
            return (this.singleDatabaseHandler.equals(that.singleDatabaseHandler()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a handler hash of 5 gives (1 * 1000003) ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= this.singleDatabaseHandler.hashCode();
        return h;
    }

}
