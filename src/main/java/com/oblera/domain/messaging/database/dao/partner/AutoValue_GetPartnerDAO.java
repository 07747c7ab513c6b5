/*
 * Immutable GetPartnerDAO implementation that holds the three database handlers and the
 * conversation request extractor, with equality and hashing over all four.
 */
package com.oblera.domain.messaging.database.dao.partner;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;

final class AutoValue_GetPartnerDAO extends GetPartnerDAO {

    private final SingleDatabaseHandler singleDatabaseHandler;
    private final FlowableDatabaseHandler flowableDatabaseHandler;
    private final AtomicDatabaseHandler atomicDatabaseHandler;
    /**
     * Kept here so the ConversationRequest overloads in GetPartnerDAO can route requests through
     * it.
     */
    private final ConversationRequestExtractor extractor;

    AutoValue_GetPartnerDAO(
            SingleDatabaseHandler singleDatabaseHandler,
            FlowableDatabaseHandler flowableDatabaseHandler,
            AtomicDatabaseHandler atomicDatabaseHandler,
            ConversationRequestExtractor extractor) {
        // The checks run in parameter order, so when several arguments are null the exception
        // names the first one, for example singleDatabaseHandler before extractor.
        if (singleDatabaseHandler == null) {
            throw new NullPointerException("Null singleDatabaseHandler");
        }
        this.singleDatabaseHandler = singleDatabaseHandler;
        if (flowableDatabaseHandler == null) {
            throw new NullPointerException("Null flowableDatabaseHandler");
        }
        this.flowableDatabaseHandler = flowableDatabaseHandler;
        if (atomicDatabaseHandler == null) {
            throw new NullPointerException("Null atomicDatabaseHandler");
        }
        this.atomicDatabaseHandler = atomicDatabaseHandler;
        if (extractor == null) {
            throw new NullPointerException("Null extractor");
        }
        this.extractor = extractor;
    }

    @NonNull
    @Override
    SingleDatabaseHandler singleDatabaseHandler() {
        return singleDatabaseHandler;
    }

    @NonNull
    @Override
    FlowableDatabaseHandler flowableDatabaseHandler() {
        return flowableDatabaseHandler;
    }

    @NonNull
    @Override
    AtomicDatabaseHandler atomicDatabaseHandler() {
        return atomicDatabaseHandler;
    }

    @NonNull
    @Override
    ConversationRequestExtractor extractor() {
        return extractor;
    }

    @Override
    public String toString() {
        // Prints all four fields in declaration order, using each one's own toString.
        return "GetPartnerDAO{"
                + "singleDatabaseHandler=" + singleDatabaseHandler + ", "
                + "flowableDatabaseHandler=" + flowableDatabaseHandler + ", "
                + "atomicDatabaseHandler=" + atomicDatabaseHandler + ", "
                + "extractor=" + extractor
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any GetPartnerDAO through its accessors. The && chain stops at the
        // first field that differs, checking the handlers before the extractor.
        if (o instanceof GetPartnerDAO) {
            GetPartnerDAO that = (GetPartnerDAO) o;
            return (this.singleDatabaseHandler.equals(that.singleDatabaseHandler()))
                    && (this.flowableDatabaseHandler.equals(that.flowableDatabaseHandler()))
                    && (this.atomicDatabaseHandler.equals(that.atomicDatabaseHandler()))
                    && (this.extractor.equals(that.extractor()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field, the running value is multiplied by 1000003 and then XORed with that
        // field's hash, so field order counts and swapping two handler hashes generally changes
        // the result. Starting from h = 1, a first-field hash of 0 leaves h = 1000003. Later
        // multiplications overflow the int and wrap silently.
        int h = 1;
        h *= 1000003;
        h ^= this.singleDatabaseHandler.hashCode();
        h *= 1000003;
        h ^= this.flowableDatabaseHandler.hashCode();
        h *= 1000003;
        h ^= this.atomicDatabaseHandler.hashCode();
        h *= 1000003;
        h ^= this.extractor.hashCode();
        return h;
    }

}
