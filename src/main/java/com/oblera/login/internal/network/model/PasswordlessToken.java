package com.oblera.login.internal.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Handle of a sent one-time code; it is sent back with the code or to ask for a new code.
 */
public class PasswordlessToken {

    @SerializedName("passwordless_token")
    private final String value;

    public PasswordlessToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getToken() {
        return value;
    }
}
