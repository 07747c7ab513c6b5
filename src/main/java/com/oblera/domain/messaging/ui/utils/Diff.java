package com.oblera.domain.messaging.ui.utils;

/**
 * Lets list diffing tell whether two values are the same item and whether their shown content is
 * the same.
 */
public interface Diff<T> {

    boolean areItemsTheSame(T newItem);

    boolean areContentsTheSame(T newItem);
}
