package com.oblera.domain.messaging.base;

/**
 * Maps three values to one. Functional interface without checked exceptions.
 */
public interface Function3<A, B, C, R> {
    R apply(A a, B b, C c);
}
