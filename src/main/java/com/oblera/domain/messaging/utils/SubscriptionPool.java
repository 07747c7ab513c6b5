/*
 * Keeps at most one shared stream per conversation id, so callers can look up and reuse a stream
 * instead of building it again. add wraps the given stream so that error, completion or disposal
 * removes its entry, and it replaces any earlier entry for the same id. Lookups and clear go
 * straight to the concurrent map without taking the lock.
 */
package com.oblera.domain.messaging.utils;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

@AutoValue
public abstract class SubscriptionPool<T> {

    /**
     * The private factory takes the backing map; the public one always supplies a
     * ConcurrentHashMap.
     */
    private static <T> SubscriptionPool<T> create(Map<String, Observable<T>> observers) {
        return new AutoValue_SubscriptionPool<>(observers);
    }

    public static <T> SubscriptionPool<T> create() {
        return create(new ConcurrentHashMap<>());
    }

    @NonNull
    abstract Map<String, Observable<T>> observers();

    public synchronized Observable<T> add(@NonNull String conversationId, @NonNull Observable<T> observableToPreserve) {
        // The old stream is dropped from the map but not disposed; its own hooks later find a
        // different stream under the id and leave the new entry alone.
        if (contains(conversationId)) {
            observers().remove(conversationId);
        }

        // Error, completion and dispose each remove the entry only while it still holds this
        // stream, so a finished stream is not served again.
        final AtomicReference<Observable<T>> self = new AtomicReference<>();
        // Only the wrapped stream carries the removal hooks, so callers must subscribe to the
        // returned value rather than the original observable.
        Observable<T> result = observableToPreserve
                .doOnError(throwable -> remove(conversationId, self.get()))
                .doOnComplete(() -> remove(conversationId, self.get()))
                .doOnDispose(() -> remove(conversationId, self.get()));
        // self is filled before the stream is stored or returned, so no subscriber can trigger a
        // hook while it is still empty.
        self.set(result);
        observers().put(conversationId, result);
        return result;
    }

    private synchronized void remove(String conversationId, Observable<T> stream) {
        // Reference comparison, not equals, so only this exact wrapped stream is removed.
        if (observers().get(conversationId) == stream) {
            observers().remove(conversationId);
        }
    }

    public Observable<T> getObservable(@NonNull String conversationId) {
        return observers().get(conversationId);
    }

    public boolean contains(String conversationId) {
        return observers().containsKey(conversationId);
    }

    public void clear() {
        observers().clear();
    }
}
