/*
 * A view holder for action entries. It gets its presenter from MessagingUI's object locator and
 * hands it to the data binding once. Each bind then sets the action and flushes the binding.
 */
package com.oblera.domain.messaging.ui.integration

import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.databinding.McConversationIntegrationActionItemBinding
import com.oblera.domain.messaging.ui.presenters.IntegrationActionItemPresenter

class IntegrationActionRenderer(
    private val uiBinding: McConversationIntegrationActionItemBinding,
    integrationUi: IntegrationClickUi
) : RendererViewHolder<InputActionItem>(uiBinding.root), IntegrationActionItemPresenter.Ui {

    private val presenter: IntegrationActionItemPresenter = MessagingUI.getInstance().objectLocator
            .provideIntegrationItemActionPresenter(this, integrationUi)

    init {
        uiBinding.presenter = presenter
    }

    override fun initialise(inputActionItem: InputActionItem) {
        uiBinding.integrationAction = inputActionItem.integrationAction
        // Applies the binding now instead of on the next frame, so a recycled row shows the new
        // action before it is laid out.
        uiBinding.executePendingBindings()
    }

    /**
     * The adapter reads this to register the presenter with its lifecycle binder.
     */
    internal fun presenter() = presenter
}
