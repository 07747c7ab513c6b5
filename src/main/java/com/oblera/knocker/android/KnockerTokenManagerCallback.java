package com.oblera.knocker.android;

/**
 * Hears when the push token first becomes available and when it changes.
 */
public interface KnockerTokenManagerCallback {

    void onTokenGenerated(String token);

    void onTokenRefreshed(String oldToken, String newToken);
}
