/*
 * RecyclerView adapter base that puts an optional footer row at position 0 and an optional header
 * row after the last item, with the items in between. Every position the RecyclerView uses passes
 * through these offsets: view types, binding, item lookup and list-diff notifications all shift by
 * the footer row when one exists. Subclasses supply item view types, holders and binding, and may
 * bind the header and footer. List syncs go through a batching callback, which shifts positions
 * before notifying the RecyclerView. For example, with 3 items, a header and a footer there are 5
 * rows: footer at 0, items at 1 to 3, header at 4.
 */
package com.oblera.domain.messaging.ui.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.BatchingListUpdateCallback;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.List;

public abstract class HeaderFooterRecyclerViewAdapter<
        HOLDER extends RecyclerView.ViewHolder,
        ITEM_TYPE extends Diff<ITEM_TYPE>,
        HEADER,
        FOOTER
        > extends UpdatableAdapter<HOLDER, ITEM_TYPE> {

    /**
     * Negative values keep the header and footer types apart from item types, so
     * getInternalItemViewType must not return -1 or -2.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    /**
     * Merges consecutive diff events before they reach the inner callback, which adds the footer
     * offset to each position.
     */
    private final ListUpdateCallback callback = new BatchingListUpdateCallback(new ListAdapterUpdateCallback());

    @Nullable
    private final LinearLayoutManager layoutManager;
    @Nullable
    private HEADER header;
    @Nullable
    private FOOTER footer;

    protected HeaderFooterRecyclerViewAdapter(final List<ITEM_TYPE> initialItems,
                                              @Nullable final HEADER header, @Nullable LinearLayoutManager layoutManager) {
        super(initialItems);
        this.layoutManager = layoutManager;
        this.header = header;
    }

    @Override
    public final void onBindViewHolder(@NonNull final HOLDER holder, int position) {
        if (isHeaderPositionAndHasHeader(position)){
            onBindHeaderViewHolder(holder);
        }else if(isFooterPositionAndHasFooter(position)){
            onBindFooterViewHolder(holder);
        }else{
            onBindItemViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public final HOLDER onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The header and footer types map to their own holders, and any other type goes to the
        // item factory with the type unchanged.
        return TYPE_HEADER == viewType ? onCreateHeaderViewHolder(parent)
                : TYPE_FOOTER == viewType ? onCreateFooterViewHolder(parent)
                : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Starts from the plain item count and adds one row each for a header and a footer, so 3
        // items with both give 5.
        int itemCount = super.getItemCount();
        if (hasHeader()) {
            itemCount++;
        }
        if (hasFooter()) {
            ++itemCount;
        }
        return itemCount;
    }

    public boolean isLastElementWithoutHeaderAndFooter(int position) {
        // With a footer, position 0 is the footer, so item positions are shifted down by one
        // first; for example, with 3 items and a footer, position 3 becomes 2 and is the last
        // item.
        if(hasFooter() && hasItems() && position > 0){
            --position;
        }
        return super.getItemCount() - 1 == position;
    }

    @Override
    public void syncList(UpdatableAdapter.UpdatedValues<ITEM_TYPE> updatedValues) {
        super.syncList(updatedValues, callback);
    }

    @Nullable
    protected HEADER getHeader() {
        return header;
    }

    /**
     * The header's row is computed after the new header is stored, as items plus footer; adding a
     * header inserts a row, an unequal replacement changes it, and an equal one sends no
     * notification.
     */
    public void setHeader(@NonNull HEADER header){
        boolean headerAdded = this.header == null;
        boolean headerChanged = headerAdded || !this.header.equals(header);
        this.header = header;
        int headerPosition = super.getItemCount() + (hasFooter() ? 1 : 0);
        if (headerAdded) {
            notifyItemInserted(headerPosition);
        } else if (headerChanged) {
            notifyItemChanged(headerPosition);
        }
    }

    @Nullable
    protected FOOTER getFooter() {
        return footer;
    }

    /**
     * Only a change between having and not having a footer notifies, at position 0; replacing one
     * footer with another sends nothing. With no observers attached, the field is updated
     * silently.
     */
    public void setFooter(@Nullable FOOTER footer) {
        boolean footerRemoved = footer == null;
        boolean footerChanged = (this.footer == null) != (footer == null);
        this.footer = footer;
        if (footerChanged && hasObservers()) {
            if (footerRemoved) {
                notifyItemRemoved(0);
            } else {
                notifyItemInserted(0);
            }
            // Keeps the view pinned to position 0 when it was already showing position 0, so an
            // inserted footer comes into view.
            scrollToFirstPositionIfFirstItemIsVisible();
        }
    }

    public void scrollToFirstPositionIfFirstItemIsVisible(){
        // Does nothing without a layout manager or when the user has scrolled away from the first
        // position.
        if(ObjectsUtils.isNonNull(layoutManager) && layoutManager.findFirstVisibleItemPosition() == 0) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public ITEM_TYPE get(int position) {
        // Maps an adapter position to an item index by removing the footer offset; for example,
        // with a footer and 3 items, position 2 gives item 1. The header position also gets one
        // subtracted when items exist.
        if((hasItems() && (isHeaderPositionAndHasHeader(position) || hasFooter() && position > 0))) {
            --position;
        }
        return super.get(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return isHeaderPositionAndHasHeader(position) ? TYPE_HEADER : isFooterPositionAndHasFooter(position)? TYPE_FOOTER : getInternalItemViewType(position);
    }

    public boolean isHeaderPositionAndHasHeader(int position) {
        // The header sits right after the items, at item count plus one when a footer takes
        // position 0; with 3 items and a footer that is position 4.
        return hasHeader() && super.getItemCount() + (hasFooter()? 1 : 0) == position;
    }

    public boolean isFooterPositionAndHasFooter(int position) {
        return hasFooter() && position == 0;
    }

    protected boolean hasHeader() {
        return ObjectsUtils.isNonNull(getHeader());
    }

    protected boolean hasFooter() {
        return ObjectsUtils.isNonNull(getFooter());
    }

    private boolean hasItems() {
        return super.getItemCount() > 0;
    }

    public abstract int getInternalItemViewType(int position);

    public abstract HOLDER onCreateFooterViewHolder(ViewGroup parent);

    public abstract HOLDER onCreateHeaderViewHolder(ViewGroup parent);

    public abstract HOLDER onCreateItemViewHolder(ViewGroup parent, final int viewType);

    protected void onBindFooterViewHolder(@NonNull HOLDER holder) {
        //Optional to implement
    }

    protected void onBindHeaderViewHolder(@NonNull HOLDER holder) {
        //Optional to implement
    }

    protected abstract void onBindItemViewHolder(@NonNull HOLDER holder, int position);



    private class ListAdapterUpdateCallback implements ListUpdateCallback {

        @Override
        public void onInserted(int position, int count) {
            // Inserted items are shifted past the footer and then followed by the same
            // scroll-to-first check used when a footer is added.
            notifyItemRangeInserted(adjustPosition(position), count);
            scrollToFirstPositionIfFirstItemIsVisible();
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(adjustPosition(position), count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(adjustPosition(fromPosition), adjustPosition(toPosition));
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(adjustPosition(position), count, payload);
        }

        /**
         * With a footer, every item position moves up by one; with no footer, a position equal to
         * the header's position is moved down by one.
         */
        private int adjustPosition(int position) {
            if (hasFooter()) {
                ++position;
            } else if (isHeaderPositionAndHasHeader(position)) {
                --position;
            }
            return position;
        }
    }
}
