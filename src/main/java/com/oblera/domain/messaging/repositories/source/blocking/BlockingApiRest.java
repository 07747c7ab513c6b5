package com.oblera.domain.messaging.repositories.source.blocking;

import com.oblera.domain.messaging.repositories.model.api.IsBlockedApiResult;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Block list of the logged user. Block and unblock return the raw Response so the caller reads the
 * status; the check answers 404 when the target is not blocked.
 */
public interface BlockingApiRest {

    @PUT("api/hal/{userId}/blocks/{targetUserId}")
    Observable<Response<Void>> blockUser(@Path("userId") String userId,
                                         @Path("targetUserId") String targetUserId);

    @DELETE("api/hal/{userId}/blocks/{targetUserId}")
    Observable<Response<Void>> unblockUser(@Path("userId") String userId,
                                           @Path("targetUserId") String targetUserId);

    @GET("api/hal/{userId}/blocks/{targetUserId}")
    Observable<IsBlockedApiResult> isBlocked(@Path("userId") String userId,
                                             @Path("targetUserId") String targetUserId);
}
