/*
 * Declares Retrofit endpoints to register a subscriber or disable one; each returns a
 * RetryingCall, so requests go through the retry adapter.
 */
package com.oblera.knocker.android.api.subscribe;

import com.oblera.knocker.android.api.RetryingCall;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * API endpoint for handling a user subscription to Knocker.
 */
public interface ClientSubscriberApi {

    /**
     * No Retry annotation here, so the factory sets three retries when it meets this Headers
     * annotation.
     */
    @Headers({
            "knocker-sdk-version: android/1.2.5"
    })
    @POST("/client/subscribers")
    RetryingCall<Void> subscribe(@Body SubscriptionPayload subscriptionPayload);

    /**
     * Callers pass channel as "mobile-android" and identifier as the stored token.
     */
    @Headers({
            "knocker-sdk-version: android/1.2.5"
    })
    @POST("/client/subscribers/{userId}/disable")
    RetryingCall<Void> unsubscribe(
            @Path("userId") String userId,
            @Query("channel") String channel,
            @Query("identifier") String identifier);
}
