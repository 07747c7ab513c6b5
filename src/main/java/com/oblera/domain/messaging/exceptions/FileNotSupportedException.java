package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;

/**
 * The chosen attachment type is not accepted.
 */
public class FileNotSupportedException extends MessagingException {

}
