package com.oblera.knocker.android.api.subscribe;

/**
 * A subscription request could not be sent.
 */
public class KnockerClientException extends Exception {

    public KnockerClientException(String message) {
        super(message);
    }
}
