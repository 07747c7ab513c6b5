package com.oblera.domain.messaging.base;

/**
 * Tests a value. Functional interface without checked exceptions.
 */
public interface Predicate<T> {
    boolean test(T t);
}
