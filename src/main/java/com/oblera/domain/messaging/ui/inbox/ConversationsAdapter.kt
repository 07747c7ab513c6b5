/*
 * Backs the inbox conversation list. Each created row inflates its layout and gets its own
 * renderer from the shared builder, and that renderer's presenter, if any, is recorded. The
 * activity or fragment lifecycle calls onStop, onDestroy and onLowMemory, which fan out to every
 * recorded presenter. Selection state lives on the conversations and in the mem-cache, and this
 * adapter only requests rebinds.
 */
package com.oblera.domain.messaging.ui.inbox

import android.view.LayoutInflater
import android.view.ViewGroup

import com.oblera.domain.messaging.DisplayConversation
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.BasePresenter
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.inbox.renderers.ConversationRenderer
import com.oblera.domain.messaging.ui.utils.ScreenUtils

internal class ConversationsAdapter(private val renderBuilder: ConversationRenderer.Builder,
                                    private val memCacheSelectedConversation: MessagingMemCacheSelectedConversation,
                                    private val stringUtils: ScreenUtils
) : UpdatableAdapter<ConversationViewHolder, DisplayConversation> (ArrayList()) {

    /**
     * Only ever added to in this class, one entry per created holder that has a presenter. It is
     * never cleared here.
     */
    private val presenters = ArrayList<BasePresenter<*>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mc_inbox_item_view, parent, false)

        // The same builder is reused for every row, and rootView is reset on each call, so rows do
        // not share a view. Holders whose renderer has no presenter are not recorded.
        return ConversationViewHolder(view, renderBuilder.rootView(view).screenUtils(stringUtils).build()).apply { inboxItemRenderer.presenter?.let { presenters.add(it) } }
    }

    override fun onViewRecycled(holder: ConversationViewHolder) {
        holder.onViewRecycled()
    }

    override fun onBindViewHolder(viewHolder: ConversationViewHolder, position: Int) {
        // If no item exists at the position, the holder keeps its previous content.
        val conversation = get(position) ?: return
        viewHolder.initialise(conversation)
    }

    fun removeWithId(conversationId: String?) {
        if (conversationId.isNullOrEmpty()) return

        // The list is built in full before any deletion, so deleting does not disturb the items
        // still to be visited. Every item with a matching id is removed, not just the first.
        for (element in (0..itemCount - 1).map { get(it) } as List<DisplayConversation>)
            if (element.conversationId == conversationId) delete(element)
    }

    fun deactivateBulkSelection() {
        // notifyItemChanged only schedules a rebind, so clearing the flag right after still
        // reaches the renderer when the row is redrawn.
        for ((index, conversation) in (0..itemCount - 1).map { Pair(it, get(it)) }.filter { it.second.isSelectedToBulkDeletion }) {
            notifyItemChanged(index)
            conversation.isSelectedToBulkDeletion = false
        }
    }

    fun removePreviousItemSelection() {
        // Only refreshes the rows the mem-cache reports as selected. The selection itself is left
        // unchanged.
        for ((index, conversation) in (0..itemCount - 1).map { Pair(it, get(it)) }.filter { memCacheSelectedConversation.isConversationSelected(it.second) })
            notifyItemChanged(index)
    }

    fun onStop() = presenters.forEach { it.pause() }

    fun onDestroy() = presenters.forEach { it.terminate() }

    /**
     * Low memory is handled the same as destruction.
     */
    fun onLowMemory() = presenters.forEach { it.terminate() }
}
