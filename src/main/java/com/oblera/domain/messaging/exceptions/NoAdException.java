package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;

/**
 * The ad of a conversation is not available.
 */
public class NoAdException extends MessagingException {

}
