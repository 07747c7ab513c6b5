package com.oblera.knocker.android.exceptions;

/**
 * The push is not a Knocker notification.
 */
public class NonValidNotificationException extends Exception {

    public NonValidNotificationException(String message) {
        super(message);
    }
}
