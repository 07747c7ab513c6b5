/*
 * Holds two values, either of which may be null, in an immutable value class that AutoValue
 * generates; the null checks let callers test each side before use.
 */
package com.oblera.domain.messaging.base;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.annotations.Nullable;

/**
 * Container Pair of objects
 */
@AutoValue
public abstract class Pair<F, S> {

    public static <F, S> Pair<F, S> create(final F first, final S second) {
        return new AutoValue_Pair<>(first, second);
    }

    @Nullable
    public abstract F first();

    @Nullable
    public abstract S second();

    public boolean areBothNotNull() {
        return isFirstNotNull() && isSecondNotNull();
    }

    public boolean isFirstNotNull() {
        return ObjectsUtils.isNonNull(first());
    }

    public boolean isSecondNotNull() {
        return ObjectsUtils.isNonNull(second());
    }
}
