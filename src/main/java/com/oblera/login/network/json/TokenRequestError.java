package com.oblera.login.network.json;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * TokenRequestError JSON parsing response error for token request.
 * <p/>
 * {
 * "error": "AUTH_REQUEST_ERROR",
 * "type": "invalid_request",
 * "error_code": "401 invalid_client"
 * }
 */
public class TokenRequestError implements IRequestError {

    @SerializedName("error")
    private final String error;

    @SerializedName("type")
    private final String type;

    @SerializedName("error_code")
    private final String errorCode;

    public TokenRequestError(@NonNull final String error,
                             @NonNull final String type,
                             @NonNull final String errorCode) {
        super();

        this.error = error;
        this.type = type;
        this.errorCode = errorCode;
    }

    @Override
    public RequestError toRequestError() {
        // For example, "401 invalid_client" splits into "401" and "invalid_client", giving code
        // 401. A null errorCode throws NullPointerException.
        final String[] errorCodes = this.errorCode.split(" ");

        // The numeric code is the first word of error_code
        final int code = Integer.parseInt(errorCodes[0]);

        // The "error" string becomes the description.
        return new RequestError(this.error, this.type, code);
    }
}
