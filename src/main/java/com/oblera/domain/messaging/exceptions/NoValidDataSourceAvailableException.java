package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;

/**
 * No data source of a repository produced a value.
 */
public class NoValidDataSourceAvailableException extends MessagingException {

}
