package com.oblera.knocker.android.api;

import com.oblera.knocker.android.exceptions.TimeoutError;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback which handles the retry requests. It will choose whether to retry a request or call the
 * Callback in case the request being retried is successful depending on the {@link RetryChecker}.
 * It uses an exponential backoff strategy to calculate the time between retries which is
 * handled through an {@link ScheduledExecutorService}.
 */
final class RetryingCallback<T> implements Callback<T> {
    private final Callback<T> callback;
    private final ScheduledExecutorService executorService;
    private final int maxRetries;
    private final int retries;
    private final RetryChecker<T> retryChecker;
    /**
     * One shared generator supplies the jitter for every callback.
     */
    private static Random random = new Random();


    RetryingCallback(
            Callback<T> callback,
            RetryChecker<T> retryChecker,
            ScheduledExecutorService executorService,
            int maxRetries) {
        this(callback, retryChecker, executorService, maxRetries, 0);
    }

    private RetryingCallback(
            Callback<T> callback,
            RetryChecker<T> retryChecker,
            ScheduledExecutorService executorService,
            int maxRetries,
            int retries) {
        this.callback = callback;
        this.executorService = executorService;
        this.maxRetries = maxRetries;
        this.retries = retries;
        this.retryChecker = retryChecker;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // The checker decides whether an HTTP response counts as a retryable outcome. Otherwise
        // the response, whatever its status, goes to the callback.
        if (retries < maxRetries && retryChecker.shouldRetry(response)) {
            retryCall(call);
        } else if (callback != null) {
            callback.onResponse(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network failures are retried until the attempt count reaches maxRetries. After that the
        // last Throwable reaches the callback wrapped in a TimeoutError.
        if (retries < maxRetries) {
            retryCall(call);
        } else if (callback != null) {
            callback.onFailure(call, new TimeoutError(t));
        }
    }

    private void retryCall(final Call<T> call) {
        // Exponential backoff (1s, 2s, 4s, ...) plus up to 1s of random jitter.
        executorService.schedule(new Runnable() {
            @Override
            public void run() {
                // A Retrofit Call can run only once, so each retry enqueues a fresh clone of the
                // same request.
                call.clone().enqueue(new RetryingCallback<>(
                        callback, retryChecker, executorService, maxRetries, retries + 1));
            }
        }, (1 << retries) * 1000 + random.nextInt(1000 + 1), TimeUnit.MILLISECONDS);
    }
}
