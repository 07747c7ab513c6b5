/*
 * Flags Gson fills from the sign-up status answer; any flag absent from the JSON stays false.
 */
package com.oblera.login.internal.network.model;

/**
 * Sign-up state of an identifier.
 */
public class SignupResponse {

    private boolean exists;
    private boolean available;
    private boolean verified;

    public boolean exists() {
        return exists;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isVerified() {
        return verified;
    }
}
