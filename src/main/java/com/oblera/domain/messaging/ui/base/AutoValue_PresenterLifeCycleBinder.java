/*
 * Value holder behind PresenterLifeCycleBinder: it wraps the presenter list given at construction,
 * refuses null, and bases toString, equals and hashCode on that list alone, so two binders with
 * equal lists compare equal.
 */
package com.oblera.domain.messaging.ui.base;

import android.support.annotation.NonNull;

import java.util.List;

final class AutoValue_PresenterLifeCycleBinder extends PresenterLifeCycleBinder {

    private final List<Presenter> presenters;

    AutoValue_PresenterLifeCycleBinder(
            List<Presenter> presenters) {
        // Null is refused up front so the binder's loops over presenters() never need a null
        // check.
        if (presenters == null) {
            throw new NullPointerException("Null presenters");
        }
        this.presenters = presenters;
    }

    @NonNull
    @Override
    List<Presenter> presenters() {
        return presenters;
    }

    @Override
    public String toString() {
        return "PresenterLifeCycleBinder{"
                + "presenters=" + presenters
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PresenterLifeCycleBinder) {
            PresenterLifeCycleBinder that = (PresenterLifeCycleBinder) o;
            return (this.presenters.equals(that.presenters()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // The hash is (1 * 1000003) XOR the list's hash, so it changes whenever the list contents
        // change.
        h *= 1000003;
        h ^= presenters.hashCode();
        return h;
    }

}
