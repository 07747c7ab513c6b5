/*
 * Checked exception with no message; its fillInStackTrace override skips recording stack frames.
 */
package com.oblera.android.rocket.features.signup;

class InvalidCodeException extends Exception {
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
