/*
 * Static checks that throw before work starts: null checks over varargs, an emptiness check and
 * two checks on the Manager singleton's state.
 */
package com.oblera.login.internal.util;

import android.text.TextUtils;

import com.oblera.login.Manager;

/**
 * Argument and state checks of the login SDK.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * @throws NullPointerException if any value is null
     */
    public static void checkNotNull(Object... values) {
        // Reached when the array itself is null, e.g. checkNotNull((Object[]) null); a single null
        // variable passed as checkNotNull(x) is wrapped and reported as argument 0.
        if (values == null) {
            throw new NullPointerException("Argument is null");
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                // The index is the argument's position, e.g. checkNotNull(a, null, c) reports
                // "Argument 1 is null".
                throw new NullPointerException("Argument " + i + " is null");
            }
        }
    }

    /**
     * @throws IllegalArgumentException if any value is null
     */
    public static void checkArguments(Object... values) {
        if (values == null) {
            throw new IllegalArgumentException("Argument is null");
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                throw new IllegalArgumentException("Argument " + i + " is null");
            }
        }
    }

    public static void checkNotEmpty(CharSequence value) {
        // Null and "" both fail; whitespace-only text passes.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Argument is empty");
        }
    }

    public static void checkInitialized() {
        // A null client id on the Manager is taken to mean init has not run.
        if (Manager.getInstance().getClientId() == null) {
            throw new IllegalStateException("The login Manager is not initialized, call Manager.init first");
        }
    }

    /**
     * Sign-up is made with the client session that init requests.
     */
    public static void checkSignupAllowed() {
        if (Manager.getInstance().getCurrentSession() == null) {
            throw new IllegalStateException("Sign-up needs a client session; Manager.init has not obtained one");
        }
    }
}
