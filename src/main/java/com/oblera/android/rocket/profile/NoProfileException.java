/*
 * Checked exception that signals no cached profile; it skips the stack trace because it only
 * drives a fallback.
 */
package com.oblera.android.rocket.profile;

public class NoProfileException extends Exception {

    @Override
    public synchronized Throwable fillInStackTrace() {
        //used as stackless exception
        return this;
    }
}
