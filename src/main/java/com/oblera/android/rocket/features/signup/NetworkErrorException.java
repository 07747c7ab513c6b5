/*
 * Message-less checked exception; its fillInStackTrace override skips capturing the call stack.
 */
package com.oblera.android.rocket.features.signup;

class NetworkErrorException extends Exception {
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
