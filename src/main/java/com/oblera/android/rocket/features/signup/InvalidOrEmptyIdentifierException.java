/*
 * Message-less checked exception whose fillInStackTrace override leaves the stack trace
 * unrecorded.
 */
package com.oblera.android.rocket.features.signup;

class InvalidOrEmptyIdentifierException extends Exception {
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
