package com.oblera.domain.messaging.repositories.source.unreadcounter;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.time.SystemTimeProvider;
import com.oblera.domain.messaging.base.time.TimeProvider;

import io.reactivex.Observable;

/**
 * Keeps the last counter for a short time, so the several screens polling at once share one
 * server call. One value serves every user id; clear() drops it.
 */
public class UnreadCounterMemCache implements UnreadCounterDataSource {

    static final long TIME_TO_LIVE_IN_MILLISECONDS = 5000L;

    @NonNull
    private final TimeProvider timeProvider;
    private UnreadCounterDTO unreadCounterDTO;
    private long lastUpdate;

    public UnreadCounterMemCache() {
        this(new SystemTimeProvider());
    }

    public UnreadCounterMemCache(@NonNull TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    @Override
    public synchronized Observable<UnreadCounterDTO> getUnreadCounter(String userId) {
        if (unreadCounterDTO != null && timeProvider.getTime() - lastUpdate < TIME_TO_LIVE_IN_MILLISECONDS) {
            return Observable.just(unreadCounterDTO);
        }
        return Observable.empty();
    }

    @Override
    public synchronized void populate(UnreadCounterDTO unreadCounterDTO) {
        this.unreadCounterDTO = unreadCounterDTO;
        this.lastUpdate = timeProvider.getTime();
    }

    @Override
    public synchronized void clear() {
        unreadCounterDTO = null;
        lastUpdate = 0;
    }
}
