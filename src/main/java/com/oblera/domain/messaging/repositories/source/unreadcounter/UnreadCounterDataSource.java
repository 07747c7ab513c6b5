package com.oblera.domain.messaging.repositories.source.unreadcounter;

import io.reactivex.Observable;

public interface UnreadCounterDataSource {

    Observable<UnreadCounterDTO> getUnreadCounter(String userId);

    void populate(UnreadCounterDTO unreadCounterDTO);

    void clear();
}
