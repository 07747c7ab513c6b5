package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;

/**
 * The backend answered with an unexpected status, or an operation reported failure.
 */
public class ServerException extends MessagingException {

    private final int code;

    public ServerException() {
        this(0);
    }

    public ServerException(int code) {
        this.code = code;
    }

    /**
     * @return the HTTP status, or 0 when none is known
     */
    public int getCode() {
        return code;
    }
}
