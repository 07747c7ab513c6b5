package com.oblera.domain.messaging.base;

/**
 * Supplies a value; unlike java.util.concurrent.Callable it throws no checked exception. Functional interface without checked exceptions.
 */
public interface Callable<T> {
    T call();
}
