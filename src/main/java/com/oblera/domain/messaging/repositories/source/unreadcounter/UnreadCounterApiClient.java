package com.oblera.domain.messaging.repositories.source.unreadcounter;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

/**
 * Asks the server; it keeps nothing.
 */
public class UnreadCounterApiClient implements UnreadCounterDataSource {

    @NonNull
    private final UnreadCounterApiRest unreadCounterApiRest;

    public UnreadCounterApiClient(@NonNull UnreadCounterApiRest unreadCounterApiRest) {
        this.unreadCounterApiRest = unreadCounterApiRest;
    }

    @Override
    public Observable<UnreadCounterDTO> getUnreadCounter(String userId) {
        return unreadCounterApiRest.getUnreadCounter(userId);
    }

    @Override
    public void populate(UnreadCounterDTO unreadCounterDTO) {
        // no-op
    }

    @Override
    public void clear() {
        // no-op
    }
}
