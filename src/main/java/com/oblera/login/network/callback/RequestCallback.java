/*
 * Reports one of three outcomes: a result, an HTTP status code with its parsed RequestError, or a
 * thrown exception.
 */
package com.oblera.login.network.callback;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.oblera.login.network.json.RequestError;

public interface RequestCallback<T> {
    void onSuccess(T result);
    void onFailure(@IntRange(from = 100, to = 600) int code, @NonNull RequestError error);
    void onException(@NonNull Throwable throwable);
}
