/*
 * Bridges Retrofit's Callback to the library's FlowCallback. Subclasses implement only onSuccess
 * and onFailure(FlowError); the two final Retrofit methods turn each outcome into one of those
 * calls. A successful HTTP response passes its body on. A non-success response is parsed into a
 * RequestError, logged and reported as REQUEST_FAILED. An unreadable error body becomes
 * PARSE_EXCEPTION, and a transport failure becomes REQUEST_EXCEPTION. The description is the
 * prefix of all three error messages.
 */
package com.oblera.login.flow.callback;

import android.support.annotation.NonNull;

import com.oblera.login.internal.logging.LogSettings;
import com.oblera.login.flow.model.FlowError;
import com.oblera.login.network.json.RequestError;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CallbackAdapter<T> implements FlowCallback<T>, Callback<T> {

    /**
     * Label of the request; for example, "Logging in with password" produces the message "Logging
     * in with password failed".
     */
    private final String description;

    public CallbackAdapter(@NonNull String description) {
        this.description = description;
    }

    @Override
    public final void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        onFailure(new FlowError.Builder().type(FlowError.ErrorType.REQUEST_EXCEPTION)
                .message(description + " threw a network or unexpected exception")
                .request(call.request().toString())
                .stacktrace(t).build());
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful covers 2xx codes; the body may still be null, for example on a 204 reply,
        // and is passed on unchanged.
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            try {
                // Reading the error body can throw IOException, which is handled below; when
                // from() yields null, details becomes an empty string.
                RequestError requestError = RequestError.from(response.errorBody().string());
                LogSettings.getLogger().log("Request failed [%s] http code [%s]", requestError, response.code());
                onFailure(new FlowError.Builder().type(FlowError.ErrorType.REQUEST_FAILED)
                        .message(description + " failed")
                        .details(requestError == null ? "" : requestError.toString())
                        .request(call.request().toString())
                        .build());
            } catch (IOException e) {
                onFailure(new FlowError.Builder().type(FlowError.ErrorType.PARSE_EXCEPTION)
                        .message(description + " threw an exception")
                        .request(call.request().toString())
                        .stacktrace(e).build());
            }
        }
    }
}
