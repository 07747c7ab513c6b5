/*
 * A DiffUtil callback that compares two lists of items able to compare themselves. The sizes come
 * straight from the lists. Both the identity check and the content check are delegated to the old
 * item's Diff methods, passing the new item at the given position.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ui.utils.Diff;

import java.util.List;

/**
 * DiffUtil implementation for the RecyclerView Adapter.
 */

@AutoValue
public abstract class AdapterDiffCallback<T extends Diff<T>> extends DiffUtil.Callback {
    @NonNull
    abstract List<T> oldList();
    @NonNull
    abstract List<T> newList();

    /**
     * Both lists must be non-null, or the constructor throws NullPointerException.
     */
    public static <R extends Diff<R>> AdapterDiffCallback<R> create(List<R> oldList, List<R> newList) {
        return new AutoValue_AdapterDiffCallback<>(oldList, newList);
    }

    @Override
    public int getOldListSize() {
        return oldList().size();
    }

    @Override
    public int getNewListSize() {
        return newList().size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity check. DiffUtil only asks areContentsTheSame for pairs where this returns true.
        return oldList().get(oldItemPosition)
                .areItemsTheSame(newList().get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList().get(oldItemPosition)
                .areContentsTheSame(newList().get(newItemPosition));
    }
}
