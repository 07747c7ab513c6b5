package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;

/**
 * The backend does not know the conversation (404).
 */
public class ConversationNotFoundException extends MessagingException {

}
