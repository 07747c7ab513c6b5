package com.oblera.knocker.android.exceptions;

/**
 * A request still failed after all its retries; the cause is the last failure.
 */
public class TimeoutError extends Exception {

    public TimeoutError(Throwable cause) {
        super("Request failed after its retries", cause);
    }
}
