/*
 * Checked exception carrying a message; overriding fillInStackTrace to return itself skips
 * recording a stack trace.
 */
package com.oblera.android.rocket.features.signup;

public class UserAuthenticationException extends Exception {
    public UserAuthenticationException(String errorMssg) {
        super(errorMssg);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
