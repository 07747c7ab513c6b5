/*
 * Concrete SubscriptionPool wrapping the map of streams keyed by conversation id; equals, hashCode
 * and toString all delegate to that map, so pool equality follows the map's entries.
 */
package com.oblera.domain.messaging.utils;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.Map;

final class AutoValue_SubscriptionPool<T> extends SubscriptionPool<T> {

    private final Map<String, Observable<T>> observers;

    AutoValue_SubscriptionPool(Map<String, Observable<T>> observers) {
        // The map must be non-null because every pool operation reads or changes it.
        if (observers == null) {
            throw new NullPointerException("Null observers");
        }
        this.observers = observers;
    }

    @NonNull
    @Override
    Map<String, Observable<T>> observers() {
        return observers;
    }

    @Override
    public String toString() {
        return "SubscriptionPool{"
                + "observers=" + observers
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SubscriptionPool) {
            SubscriptionPool<?> that = (SubscriptionPool<?>) o;
            // The wildcard cast is needed because the other pool's type argument is unknown;
            // comparison is by map content.
            return (this.observers.equals(that.observers()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.observers.hashCode();
        return h;
    }

}
