package com.oblera.domain.messaging.base;

/**
 * Maps a value to another. Functional interface without checked exceptions.
 */
public interface Function<T, R> {
    R apply(T t);
}
