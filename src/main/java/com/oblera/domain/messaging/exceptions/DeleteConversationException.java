/*
 * Signals that deleting a conversation failed and keeps the underlying cause as its cause.
 */
package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;

/**
 * Deleting a conversation failed.
 */
public class DeleteConversationException extends MessagingException {

    public DeleteConversationException(Throwable throwable) {
        super(throwable);
    }
}
