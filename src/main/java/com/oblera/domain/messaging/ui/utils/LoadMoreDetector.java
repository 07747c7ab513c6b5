/*
 * Watches a RecyclerView's scrolling and calls the listener once when the end of the list comes
 * into view. After that it stays quiet until stopLoading() re-arms it. The layout manager and the
 * optional listener are AutoValue properties, while the enabled and loading flags are mutable
 * state that the generated equals and hashCode ignore.
 */
package com.oblera.domain.messaging.ui.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@SuppressWarnings("WeakerAccess")
@AutoValue
public abstract class LoadMoreDetector extends RecyclerView.OnScrollListener {

    /**
     * Factory that hands both arguments to the generated subclass; the listener may be null, in
     * which case scrolling never triggers anything.
     */
    public static LoadMoreDetector create(LinearLayoutManager layoutManager, Listener listener) {
        return new AutoValue_LoadMoreDetector(layoutManager, listener);
    }

    @NonNull
    abstract LinearLayoutManager layoutManager();

    @Nullable
    abstract Listener listener();

    private boolean enabled = true;
    private boolean loading;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void stopLoading() {
        loading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final int visibleItemCount = layoutManager().getChildCount();
        final int totalItemCount = layoutManager().getItemCount();
        final int firstVisibleItemIndex = layoutManager().findFirstVisibleItemPosition();
        // Fires when the first visible index plus the visible child count reaches the item count:
        // for a ten-item list, 6 + 4 >= 10 fires. An empty list gives -1 from
        // findFirstVisibleItemPosition and 0 children, so -1 >= 0 does not fire.
        if(enabled
                && !loading
                && (visibleItemCount + firstVisibleItemIndex) >= totalItemCount
                && ObjectsUtils.isNonNull(listener())){
            ObjectsUtils.requireNonNull(listener()).onLoadMore();
            // Set after the callback, so later scroll events are ignored until stopLoading() is
            // called.
            loading = true;
        }
    }

    public interface Listener{

        void onLoadMore();

    }

}
