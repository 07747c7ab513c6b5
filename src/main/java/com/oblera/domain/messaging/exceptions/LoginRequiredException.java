package com.oblera.domain.messaging.exceptions;

import com.oblera.domain.messaging.MessagingException;

/**
 * No logged user or the backend refused the session (401/403).
 */
public class LoginRequiredException extends MessagingException {

    public static LoginRequiredException create() {
        return new LoginRequiredException();
    }
}
