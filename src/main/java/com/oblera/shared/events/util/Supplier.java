/*
 * A one-method source of values, read through get().
 */
package com.oblera.shared.events.util;

public interface Supplier<T> {
    T get();
}
