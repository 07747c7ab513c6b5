/*
 * Signals that blocking the partner failed and wraps the underlying cause.
 */
package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;

/**
 * Blocking the partner failed.
 */
public class BlockUserException extends MessagingException {

    public BlockUserException(Throwable throwable) {
        super(throwable);
    }
}
