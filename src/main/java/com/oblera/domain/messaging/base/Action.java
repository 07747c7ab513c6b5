package com.oblera.domain.messaging.base;

/**
 * Runs an action that takes nothing and returns nothing. Functional interface without checked exceptions.
 */
public interface Action {
    void run();
}
