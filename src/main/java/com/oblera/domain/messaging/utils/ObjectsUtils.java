package com.oblera.domain.messaging.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.base.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Static null, empty and equality helpers shared by the whole SDK.
 */
public final class ObjectsUtils {

    private ObjectsUtils() {
    }

    public static boolean isNull(@Nullable final Object object) {
        return object == null;
    }

    public static boolean isNonNull(@Nullable final Object object) {
        return object != null;
    }

    public static boolean isNotNull(@Nullable final Object object) {
        return object != null;
    }

    public static boolean isEmpty(@Nullable final CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(@Nullable final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(@Nullable final Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(@Nullable final Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(@Nullable final CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(@Nullable final Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(@Nullable final Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNotEmpty(@Nullable final Object[] array) {
        return !isEmpty(array);
    }

    /**
     * @throws NullPointerException if {@code object} is null
     */
    @NonNull
    public static <T> T requireNonNull(@Nullable final T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    /**
     * @throws NullPointerException with {@code message} if {@code object} is null
     */
    @NonNull
    public static <T> T requireNonNull(@Nullable final T object, final String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean areEquals(@Nullable final Object first, @Nullable final Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static boolean nonEquals(@Nullable final Object first, @Nullable final Object second) {
        return !areEquals(first, second);
    }

    /**
     * Does nothing; marks values that are deliberately ignored (e.g. swallowed errors).
     */
    public static void noOp(final Object... ignored) {
        // nothing to do
    }

    /**
     * @return {@code function(value)}, or null when {@code value} is null
     */
    @Nullable
    public static <T, R> R orNull(@Nullable final T value, @NonNull final Function<T, R> function) {
        return value == null ? null : function.apply(value);
    }

    /**
     * @return {@code value}, or {@code other} when {@code value} is null
     */
    public static <T> T orElse(@Nullable final T value, final T other) {
        return value == null ? other : value;
    }

    /**
     * @return {@code function(value)}, or {@code other} when {@code value} is null
     */
    public static <T, R> R orElse(@Nullable final T value, @NonNull final Function<T, R> function, final R other) {
        return value == null ? other : function.apply(value);
    }

    /**
     * Splits {@code list} into consecutive sublists of at most {@code size} elements.
     */
    @NonNull
    public static <T> List<List<T>> partition(@Nullable final List<T> list, final int size) {
        if (isEmpty(list)) {
            return Collections.emptyList();
        }
        final List<List<T>> parts = new ArrayList<>();
        for (int start = 0; start < list.size(); start += size) {
            parts.add(new ArrayList<>(list.subList(start, Math.min(list.size(), start + size))));
        }
        return parts;
    }
}
