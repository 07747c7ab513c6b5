/*
 * Concrete implementation of ConversationRealTimeStatusCombiner that holds one repository;
 * equality, hash code and string form all come from that single field, so two combiners are equal
 * exactly when their repositories are equal.
 */
package com.oblera.domain.messaging.utils;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.model.RealTimeStatusRepository;

final class AutoValue_ConversationRealTimeStatusCombiner extends ConversationRealTimeStatusCombiner {

    private final RealTimeStatusRepository realTimeStatusRepository;

    AutoValue_ConversationRealTimeStatusCombiner(RealTimeStatusRepository realTimeStatusRepository) {
        // Null is rejected at construction, so the accessor, equals and hashCode can use the field
        // without null checks.
        if (realTimeStatusRepository == null) {
            throw new NullPointerException("Null realTimeStatusRepository");
        }
        this.realTimeStatusRepository = realTimeStatusRepository;
    }

    @NonNull
    @Override
    RealTimeStatusRepository realTimeStatusRepository() {
        return realTimeStatusRepository;
    }

    @Override
    public String toString() {
        return "ConversationRealTimeStatusCombiner{"
                + "realTimeStatusRepository=" + realTimeStatusRepository
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any ConversationRealTimeStatusCombiner through its accessor, not only this
        // concrete class.
        if (o instanceof ConversationRealTimeStatusCombiner) {
            ConversationRealTimeStatusCombiner that = (ConversationRealTimeStatusCombiner) o;
            return (this.realTimeStatusRepository.equals(that.realTimeStatusRepository()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // With one field the hash is 1000003 XOR the repository's hash.
        h *= 1000003;
        h ^= this.realTimeStatusRepository.hashCode();
        return h;
    }

}
