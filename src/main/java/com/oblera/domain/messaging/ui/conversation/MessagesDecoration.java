/*
 * Sets the spacing between message rows by group, and asks each message renderer to style itself
 * from its group and timeline flags. Header, footer, unbound positions and holders that are not
 * AbstractMessageRenderer are left untouched. For the rest, it reads sameGroup and sameTimeline
 * from the message and sets a top inset. It compares the message with the previous adapter item to
 * decide whether it opens a timeline.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oblera.domain.messaging.action.UpdateMessageTimelineAndGroup;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.conversation.renderers.AbstractMessageRenderer;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class MessagesDecoration extends RecyclerView.ItemDecoration {

    @NonNull
    private final MessagesAdapter messagesAdapter;
    @NonNull
    private final UpdateMessageTimelineAndGroup updateMessageTimelineAndGroup;

    /**
     * Passed straight into outRect, so the gap is 8 raw pixels, not density-scaled dp.
     */
    public static final int GROUP_PADDING = 8;

    public MessagesDecoration(@NonNull MessagesAdapter messagesAdapter, @NonNull UpdateMessageTimelineAndGroup updateMessageTimelineAndGroup) {
        // Only the adapter is null-checked. A null updateMessageTimelineAndGroup would fail later,
        // in getItemOffsets.
        this.messagesAdapter = ObjectsUtils.requireNonNull(messagesAdapter);
        this.updateMessageTimelineAndGroup = updateMessageTimelineAndGroup;
    }

    public static MessagesDecoration create(@NonNull MessagesAdapter messagesAdapter, @NonNull UpdateMessageTimelineAndGroup updateMessageTimelineAndGroup) {
        return new MessagesDecoration(messagesAdapter, updateMessageTimelineAndGroup);
    }

    /**
     * It gets the previous item to calculate if it's the first element in its group and then initializes variables and assign values depending on
     * where it is located.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION comes back for a view that is not bound to an adapter position, for example
        // while it is being removed. Such a view gets no offset.
        final int position = parent.getChildAdapterPosition(view);
        final boolean isValidPosition = position != RecyclerView.NO_POSITION;
        if (isValidPosition
                && !messagesAdapter.isHeaderPositionAndHasHeader(position)
                && !messagesAdapter.isFooterPositionAndHasFooter(position)
                && parent.getChildViewHolder(view) instanceof AbstractMessageRenderer) {
            AbstractMessageRenderer renderer = (AbstractMessageRenderer) parent.getChildViewHolder(view);
            Message messageGroupable = messagesAdapter.get(position);
            boolean sameGroup = messageGroupable.isSameGroup();
            boolean sameTimeline = messageGroupable.isSameTimeline();
            // && binds tighter than ||, so this reads position 0 OR (group differs from the
            // previous item AND isFirst). At position 0 it is true with no lookup. At position 5,
            // if the previous item is in another group but isFirst() is false, it is false.
            final boolean isFirstInTimeline = position - 1 < 0 ||
                    updateMessageTimelineAndGroup.isNotSameGroup(messagesAdapter.get(position - 1), messageGroupable) && messageGroupable.isFirst();
            // The last element gets no top value, so it keeps the zero inset RecyclerView starts
            // with. Other rows get 0 inside a group and GROUP_PADDING when a new group starts.
            if (!messagesAdapter.isLastElementWithoutHeaderAndFooter(position)) {
                outRect.top = sameGroup ? 0 : GROUP_PADDING;
            }
            // The last flag is true only for an outgoing message at adapter position 0.
            renderer.decorateView(sameGroup, messageGroupable, sameTimeline, isFirstInTimeline, (position - 1 < 0) && messageGroupable.isDirectionOut());
        }
    }
}
