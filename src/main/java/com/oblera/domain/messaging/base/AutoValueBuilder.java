/*
 * Builder contract whose build returns the finished T.
 */
package com.oblera.domain.messaging.base;

public interface AutoValueBuilder<T> {
    T build();
}
