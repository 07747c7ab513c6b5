package com.oblera.domain.messaging.base;

/**
 * Takes a value and returns nothing. Functional interface without checked exceptions.
 */
public interface Consumer<T> {
    void accept(T t);
}
