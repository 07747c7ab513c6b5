package com.oblera.domain.messaging.attachment;

import com.oblera.domain.messaging.MessagingException;

/**
 * A file operation needs an Android permission the user has not granted.
 */
public class MissingPermissionException extends MessagingException {

    public MissingPermissionException(String permission) {
        super(new SecurityException("Missing permission " + permission));
    }
}
