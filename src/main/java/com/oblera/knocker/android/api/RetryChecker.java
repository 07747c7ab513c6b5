package com.oblera.knocker.android.api;

import retrofit2.Response;

/**
 * Decides whether an HTTP response is sent again.
 */
public interface RetryChecker<T> {

    boolean shouldRetry(Response<T> response);
}
