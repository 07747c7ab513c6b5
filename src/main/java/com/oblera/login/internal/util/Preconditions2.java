package com.oblera.login.internal.util;

/**
 * Null checks for the public model and network classes.
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    public static void checkNotNull(Object... values) {
        Preconditions.checkNotNull(values);
    }
}
