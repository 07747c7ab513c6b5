package com.oblera.login.network.json;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * JSON error response wrapping a RequestError under "error".
 */
public class RORequestError implements IRequestError {

    /**
     * The object nested under "error". It stays null when the JSON has no such key, and then
     * toRequestError returns null.
     */
    @SerializedName("error")
    private final RequestError error;

    /**
     * Constructor for Error.
     *
     * @param error RequestError.
     */
    public RORequestError(@NonNull final RequestError error) {
        this.error = error;
    }

    /**
     * Returns the RequestError.
     *
     * @return RequestError
     */
    @Override
    public RequestError toRequestError() {
        return this.error;
    }
}
