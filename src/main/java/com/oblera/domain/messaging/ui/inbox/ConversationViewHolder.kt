/*
 * Binds one inbox row by passing the conversation to its ConversationRenderer. The holder keeps no
 * state of its own besides that renderer.
 */
package com.oblera.domain.messaging.ui.inbox

import android.view.View

import com.oblera.domain.messaging.DisplayConversation
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.inbox.renderers.ConversationRenderer

class ConversationViewHolder(itemLayoutView: View,
                             val inboxItemRenderer: ConversationRenderer
) : RendererViewHolder<DisplayConversation> (itemLayoutView) {

    override fun initialise(displayConversation: DisplayConversation) {
        inboxItemRenderer.render(displayConversation)
    }

    /**
     * ConversationsAdapter.onViewRecycled forwards here, so the renderer learns when its row is
     * reused.
     */
    fun onViewRecycled() {
        inboxItemRenderer.onViewRecycled()
    }
}
