package com.oblera.knocker.android.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.ScheduledExecutorService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit call that is sent again, with backoff, on network failures and on the responses its
 * {@link RetryChecker} rejects, at most maxRetries times.
 */
public class RetryingCall<T> {

    private final Call<T> call;
    private final ScheduledExecutorService executorService;
    private final int maxRetries;

    public RetryingCall(Call<T> call, ScheduledExecutorService executorService, int maxRetries) {
        this.call = call;
        this.executorService = executorService;
        this.maxRetries = maxRetries;
    }

    /**
     * Sends the request without reporting its outcome.
     */
    public void enqueue(RetryChecker<T> retryChecker) {
        enqueue(null, retryChecker);
    }

    public void enqueue(Callback<T> callback, RetryChecker<T> retryChecker) {
        call.enqueue(new RetryingCallback<>(callback, retryChecker, executorService, maxRetries));
    }

    /**
     * Number of retries of an API method, read by {@link RetryCallAdapterFactory}.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Retry {
        int value();
    }

    /**
     * Retries on server errors (HTTP 5xx).
     */
    public static class ServerErrorRetryChecker<T> implements RetryChecker<T> {
        @Override
        public boolean shouldRetry(Response<T> response) {
            return response.code() >= 500;
        }
    }
}
