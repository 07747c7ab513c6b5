package com.oblera.android.rocket.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class NullView {

    /**
     * Creates a Null object, an object that does nothing, so callers don't
     * need to perform null checks on it.
     *
     * @param clazz The class of the target we want to create a Null object for
     * @param <T> The generic
     * @return Returns the Null object instance of the class passed in the parameter
     */
    @SuppressWarnings("unchecked")
    public static <T> T createFor(final Class<T> clazz) {
        // Every call returns null, so methods with a primitive return type throw on unboxing.
        // Proxy only accepts interfaces, so clazz must be one.
        InvocationHandler handler = (proxy, method, args) -> null;
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(),
            new Class[] { clazz }, handler);
    }
}
