/*
 * Maps RecyclerView's flat positions onto the header, content and footer sections and back. The
 * final overrides find the section by comparing the position with the header count and the
 * header-plus-content count. They then call the subclass's section method with a position relative
 * to that section. View types go out with a section offset, and onCreateViewHolder removes it
 * again. The counts are fetched on every call, so they must match what the RecyclerView was last
 * notified of.
 */
package com.oblera.android.rocket.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter laid out as [headers][content][footers]. Subclasses give counts, view
 * types and holders per section, with positions counted within the section. The adapter's own
 * view types carry the section in an offset: header types as they are, footer types + 1000,
 * content types + 2000 (so a content type 1 is item view type 2001). Each section's own view
 * types must stay below 1000.
 */
public abstract class HeaderFooterRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
    C extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The width of each section's view type band; a section type of 1000 or more would spill into
   * the next band.
   */
  private static final int VIEW_TYPE_MAX_COUNT = 1000;
  private static final int HEADER_VIEW_TYPE_OFFSET = 0;
  private static final int FOOTER_VIEW_TYPE_OFFSET = HEADER_VIEW_TYPE_OFFSET + VIEW_TYPE_MAX_COUNT;
  /**
   * Content takes the top band, so every type of 2000 or more is decoded as content.
   */
  private static final int CONTENT_VIEW_TYPE_OFFSET = FOOTER_VIEW_TYPE_OFFSET + VIEW_TYPE_MAX_COUNT;

  @Override
  public final int getItemCount() {
    // With 2 headers, 5 content items and 1 footer, this gives 8 rows.
    return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
  }

  @Override
  public final int getItemViewType(int position) {
    // With 2 headers and 5 content items, position 1 is header 1, position 4 is content 2 (4 - 2),
    // and position 7 is footer 0 (7 - 2 - 5).
    int headerCount = getHeaderItemCount();
    int contentCount = getContentItemCount();
    if (position < headerCount) {
      return HEADER_VIEW_TYPE_OFFSET + getHeaderItemViewType(position);
    } else if (position < headerCount + contentCount) {
      return CONTENT_VIEW_TYPE_OFFSET + getContentItemViewType(position - headerCount);
    } else {
      return FOOTER_VIEW_TYPE_OFFSET + getFooterItemViewType(position - headerCount - contentCount);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Decodes by band: below 1000 is a header, below 2000 a footer, and the rest content. The
    // offset is subtracted so that the subclass gets its own type back.
    if (viewType < FOOTER_VIEW_TYPE_OFFSET) {
      return onCreateHeaderItemViewHolder(parent, viewType - HEADER_VIEW_TYPE_OFFSET);
    } else if (viewType < CONTENT_VIEW_TYPE_OFFSET) {
      return onCreateFooterItemViewHolder(parent, viewType - FOOTER_VIEW_TYPE_OFFSET);
    } else {
      return onCreateContentItemViewHolder(parent, viewType - CONTENT_VIEW_TYPE_OFFSET);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int headerCount = getHeaderItemCount();
    int contentCount = getContentItemCount();
    if (position < headerCount) {
      onBindHeaderItemViewHolder((H) holder, position);
    } else if (position < headerCount + contentCount) {
      onBindContentItemViewHolder((C) holder, position - headerCount);
    } else {
      onBindFooterItemViewHolder((F) holder, position - headerCount - contentCount);
    }
  }

  protected abstract int getHeaderItemCount();

  protected abstract int getContentItemCount();

  protected abstract int getFooterItemCount();

  /**
   * These defaults give every item in a section one type. After the offsets, that is 0 for
   * headers, 1000 for footers and 2000 for content.
   */
  protected int getHeaderItemViewType(int headerPosition) {
    return 0;
  }

  protected int getContentItemViewType(int contentPosition) {
    return 0;
  }

  protected int getFooterItemViewType(int footerPosition) {
    return 0;
  }

  protected abstract H onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType);

  protected abstract C onCreateContentItemViewHolder(ViewGroup parent, int contentViewType);

  protected abstract F onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType);

  protected abstract void onBindHeaderItemViewHolder(H headerViewHolder, int headerPosition);

  protected abstract void onBindContentItemViewHolder(C contentViewHolder, int contentPosition);

  protected abstract void onBindFooterItemViewHolder(F footerViewHolder, int footerPosition);
}
