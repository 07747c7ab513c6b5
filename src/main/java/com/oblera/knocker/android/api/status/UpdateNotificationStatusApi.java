package com.oblera.knocker.android.api.status;

import com.oblera.knocker.android.api.RetryingCall;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * API endpoint for updating the status of a notification, if it was read or not.
 */
public interface UpdateNotificationStatusApi {

    /**
     * Marking the status update with Retry(5) makes the factory use a retry limit of five for it.
     */
    @RetryingCall.Retry(5)
    @Headers({
            "knocker-sdk-version: android/1.2.5"
    })
    @PUT("/events/{eventId}")
    RetryingCall<Void> updateNotificationRead(
            @Path("eventId") String eventId,
            @Body EventStatusPayload payload);
}
