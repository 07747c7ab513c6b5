/*
 * A one-method callback that takes a value and returns nothing.
 */
package com.oblera.shared.events.util;

public interface Consumer<T> {
    void accept(T t);
}
