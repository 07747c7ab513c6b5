package com.oblera.domain.messaging.usecases;

/**
 * Something that drops the state of the logged user on logout.
 */
public interface CloseSession {

    default void closeSession() {
        CloseSession$$CC.closeSession(this);
    }
}
