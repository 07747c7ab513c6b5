package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;

/**
 * The partner cannot be blocked while a third-party integration is ongoing (403).
 */
public class IntegrationOnGoingException extends MessagingException {

    public static IntegrationOnGoingException create() {
        return new IntegrationOnGoingException();
    }
}
