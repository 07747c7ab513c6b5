/*
 * Immutable pair of a user id and an auth token, both required to be non-null, compared and hashed
 * by value.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

final class AutoValue_DisplayIntegrationAuth extends DisplayIntegrationAuth {

    private final String userId;
    private final String authToken;

    /**
     * Checks userId before authToken, so when both are null the exception names userId.
     */
    AutoValue_DisplayIntegrationAuth(
            String userId,
            String authToken) {
        if (userId == null) {
            throw new NullPointerException("Null userId");
        }
        this.userId = userId;
        if (authToken == null) {
            throw new NullPointerException("Null authToken");
        }
        this.authToken = authToken;
    }

    @NonNull
    @Override
    public String getUserId() {
        return userId;
    }

    @NonNull
    @Override
    public String getAuthToken() {
        return authToken;
    }

    @Override
    public String toString() {
        return "DisplayIntegrationAuth{" +
                "userId=" + userId +
                ", authToken=" + authToken +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any DisplayIntegrationAuth through its getters. No null guards are
        // needed because the constructor rejects null for both fields.
        if (o instanceof DisplayIntegrationAuth) {
            DisplayIntegrationAuth that = (DisplayIntegrationAuth) o;
            return (this.userId.equals(that.getUserId()))
                    && (this.authToken.equals(that.getAuthToken()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Seeds 1, then for each field multiplies by 1000003 and XORs in its hash. userId is mixed
        // first, so the order of the two fields matters to the result.
        int h = 1;
        h *= 1000003;
        h ^= userId.hashCode();
        h *= 1000003;
        h ^= authToken.hashCode();
        return h;
    }

}
