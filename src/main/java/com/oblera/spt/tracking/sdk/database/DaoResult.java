/*
 * The outcome of a DaoCommand; success means that no exception is stored.
 */
package com.oblera.spt.tracking.sdk.database;

/**
 * Either a value or the exception that prevented it.
 */
public class DaoResult<T> {
    private final T value;
    private final Exception exception;

    /**
     * A null value still counts as success.
     */
    public DaoResult(T value) {
        this.value = value;
        this.exception = null;
    }

    /**
     * Passing a null exception makes isSuccess() return true with a null value.
     */
    public DaoResult(Exception exception) {
        this.value = null;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return exception == null;
    }

    public T getValue() {
        return value;
    }

    public Exception getException() {
        return exception;
    }
}
