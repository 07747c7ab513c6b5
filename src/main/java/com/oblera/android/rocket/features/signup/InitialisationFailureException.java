/*
 * Checked exception with a message; fillInStackTrace returns itself, so no stack frames are
 * recorded.
 */
package com.oblera.android.rocket.features.signup;

public class InitialisationFailureException extends Exception {
    public InitialisationFailureException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
