/*
 * Holds the current network-availability flag in a BehaviorSubject and lets code push changes and
 * observe them. create seeds the subject with true before wrapping it, so a new subscriber gets a
 * value at once and later gets every change.
 */
package com.oblera.domain.messaging.ui.utils;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

@AutoValue
public abstract class IsNetworkAvailable {
    @NonNull
    abstract BehaviorSubject<Boolean> subject();

    static IsNetworkAvailable create(@NonNull final BehaviorSubject<Boolean> subject) {
        // Seeding with true means a listener that subscribes before any change assumes the network
        // is up.
        subject.onNext(true);
        return new AutoValue_IsNetworkAvailable(subject);
    }

    public static IsNetworkAvailable create() {
        return create(BehaviorSubject.create());
    }


    /**
     * Each call emits to every current subscriber and becomes the value new subscribers receive
     * first.
     */
    public void changes(boolean isNetworkAvailable) {
        subject().onNext(isNetworkAvailable);
    }

    public Observable<Boolean> listen() {
        // Returns the subject itself typed as an Observable, so subscribers get the latest value
        // and then each later change.
        return subject();
    }
}
