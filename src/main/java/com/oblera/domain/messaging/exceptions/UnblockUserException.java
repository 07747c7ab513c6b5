/*
 * Signals that unblocking the partner failed and carries the underlying error as cause.
 */
package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;

/**
 * Unblocking the partner failed.
 */
public class UnblockUserException extends MessagingException {

    public UnblockUserException(Throwable throwable) {
        super(throwable);
    }
}
