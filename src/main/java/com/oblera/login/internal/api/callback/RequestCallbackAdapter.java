/*
 * Base for the login request callbacks. Retrofit's onResponse and onFailure map to three outcomes,
 * and each is first sent as a local broadcast under the adapter's event name and then, if a
 * callback exists, passed to it. Subclasses only convert a successful body and call deliver. Error
 * answers are parsed by readError, and transport failures go to onException.
 */
package com.oblera.login.internal.api.callback;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.oblera.login.intent.LocalBroadcastIntent;
import com.oblera.login.internal.log.LogSettings;
import com.oblera.login.network.callback.RequestCallback;
import com.oblera.login.network.json.RequestError;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a Retrofit outcome into a {@link RequestCallback} call (the callback may be null) and a
 * local broadcast of the event. An error answer whose body is no known error format is reported
 * with the HTTP status line.
 */
abstract class RequestCallbackAdapter<T, R> implements Callback<T> {

    private final Context context;
    private final RequestCallback<R> callback;
    private final String eventName;

    RequestCallbackAdapter(Context context, RequestCallback<R> callback, String eventName) {
        this.context = context;
        this.callback = callback;
        this.eventName = eventName;
    }

    /**
     * Handles a successful answer and ends with {@link #deliver}.
     */
    abstract void onSuccess(T body);

    /**
     * The broadcast is sent first and unconditionally; the callback is then called only if one was
     * given.
     */
    final void deliver(R result) {
        broadcast(new LocalBroadcastIntent<R>(eventName, result));
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // body() can be null for a successful answer with no content, as with a Void body;
            // onSuccess implementations receive it as is.
            onSuccess(response.body());
            return;
        }
        RequestError error = readError(response);
        broadcast(new LocalBroadcastIntent<R>(eventName, error));
        if (callback != null) {
            callback.onFailure(response.code(), error);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        broadcast(new LocalBroadcastIntent<R>(eventName, throwable));
        if (callback != null) {
            callback.onException(throwable);
        }
    }

    private static RequestError readError(Response<?> response) {
        RequestError error = null;
        ResponseBody body = response.errorBody();
        if (body != null) {
            try {
                // string() reads and consumes the error body, so it can be read only once.
                error = RequestError.from(body.string());
            } catch (IOException e) {
                LogSettings.getInstance().logException(e);
            }
        }
        // This is the fallback when there is no body, reading failed or parsing gave null. For
        // example, a 503 whose body is not a known error becomes RequestError(reason phrase,
        // "http_error", 503).
        return error != null ? error : new RequestError(response.message(), "http_error", response.code());
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
