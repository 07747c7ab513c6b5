package com.oblera.domain.messaging.base.api;

import com.google.auto.value.AutoValue;

/**
 * Request Header
 */
@AutoValue
public abstract class RequestHeader {

    /**
     * Factory
     *
     * @param name  name
     * @param value value
     * @return request header
     */
    public static RequestHeader create(final String name, final String value) {
        // Neither accessor is marked Nullable, so the generated AutoValue constructor rejects a
        // null name or value with NullPointerException.
        return new AutoValue_RequestHeader(name, value);
    }

    /**
     * name
     *
     * @return name
     */
    public abstract String getName();

    /**
     * value
     *
     * @return value
     */
    public abstract String getValue();
}
