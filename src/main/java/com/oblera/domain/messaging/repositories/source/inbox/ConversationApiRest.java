/*
 * Retrofit description of the conversation endpoints for one user. Each annotation gives the HTTP
 * verb and a path relative to the base URL. The {userId} and {conversationId} placeholders are
 * filled from the @Path arguments, and @Body values are serialized by the configured converter.
 * Each method returns an RxJava Observable that performs its request when subscribed to.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import com.oblera.domain.messaging.repositories.model.api.CreateConversationApiResult;
import com.oblera.domain.messaging.repositories.model.api.InboxApiResult;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ConversationApiRest {

    /**
     * presenceStatus=true is always sent, and the entries of queryMap are appended as further
     * query parameters.
     */
    @GET("api/hal/{userId}/conversations?presenceStatus=true")
    Observable<InboxApiResult> getInboxConversations(@Path("userId") String userId,
                                                     @QueryMap Map<String, String> queryMap);

    @DELETE("api/hal/{userId}/conversations/{conversationId}")
    Observable<Response<ResponseBody>> deleteConversation(@Path("userId") String userId,
                                                          @Path("conversationId") String conversationId);

    @POST("api/hal/{userId}/conversations")
    Observable<CreateConversationApiResult> createConversation(@Path("userId") String userId,
                                                               @Body CreateConversationRequest request);

    @POST("api/hal/{userId}/conversations/check")
    Observable<List<String>> checkConversations(@Path("userId") String userId,
                                                @Body List<String> conversationIds);

}
