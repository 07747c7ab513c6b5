package com.oblera.login.internal.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Token answer of the sign-in server: the bearer token, the refresh token, the OpenID id token
 * (whose "sub" claim is the user's subject id) and the legacy user id.
 */
public class AccessToken {

    @SerializedName("access_token")
    private final String accessToken;
    @SerializedName("refresh_token")
    private final String refreshToken;
    @SerializedName("id_token")
    private final String idToken;
    @SerializedName("user_id")
    private final String userId;

    public AccessToken(String accessToken, String refreshToken, String idToken, String userId) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.idToken = idToken;
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getUserId() {
        return userId;
    }
}
