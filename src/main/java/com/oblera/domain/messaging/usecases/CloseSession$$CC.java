package com.oblera.domain.messaging.usecases;

/**
 * Body of the default {@link CloseSession#closeSession()}: nothing to drop.
 */
public abstract class CloseSession$$CC {

    public static void closeSession(CloseSession closeSession) {
        // nothing to drop by default
    }
}
