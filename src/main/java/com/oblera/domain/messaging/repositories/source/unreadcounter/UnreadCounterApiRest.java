package com.oblera.domain.messaging.repositories.source.unreadcounter;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UnreadCounterApiRest {

    @GET("api/hal/{userId}/conversations/unread")
    Observable<UnreadCounterDTO> getUnreadCounter(@Path("userId") String userId);
}
