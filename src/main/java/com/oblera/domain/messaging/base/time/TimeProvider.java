/*
 * Current-time source as a long, read from the system clock or a settable value.
 */
package com.oblera.domain.messaging.base.time;

@SuppressWarnings({"WeakerAccess"})
public interface TimeProvider {
    long getTime();
}
