package com.oblera.domain.messaging.usecases;

/**
 * Starts messaging for the logged user.
 */
public interface InitializeMessaging {

    void login();
}
