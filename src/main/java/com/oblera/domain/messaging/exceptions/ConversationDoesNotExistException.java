package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

/**
 * The requested conversation is neither stored nor can it be created from the request.
 */
public class ConversationDoesNotExistException extends MessagingException {

    public ConversationDoesNotExistException(ConversationRequest request, Throwable throwable) {
        super(new IllegalStateException("No conversation for " + request, throwable));
    }

    /**
     * A conversation cannot be created because the request lacks item type, item id or partner id.
     */
    public static ConversationDoesNotExistException createWrongRequest(ConversationRequest request,
                                                                       MessageModel message,
                                                                       String subject) {
        return new ConversationDoesNotExistException(request, new IllegalArgumentException(
                "Missing item type, item id or partner id (subject: " + subject + ", message: "
                        + (message == null ? null : message.getId()) + ")"));
    }
}
