/*
 * Stackless checked exception that tags a failed profile update with a Type value callers can
 * switch on.
 */
package com.oblera.android.rocket.profile;

public class UpdateProfileException extends Exception {

    public enum Type {NAME, GENDER, CONTACT_PHONE, BIRTHDATE, EMPTY_PROFILE, UNKNOWN}

    /**
     * Fixed at construction and may be null if the caller passes null.
     */
    private final Type type;

    public Type getType() {
        return type;
    }

    public UpdateProfileException(Type type) {
        this.type = type;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        //used as stackless exception
        return this;
    }
}
