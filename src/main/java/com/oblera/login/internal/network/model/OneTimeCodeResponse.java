package com.oblera.login.internal.network.model;

/**
 * A one-time code issued for the signed-in user.
 */
public class OneTimeCodeResponse {

    private String code;

    public String getCode() {
        return code;
    }
}
