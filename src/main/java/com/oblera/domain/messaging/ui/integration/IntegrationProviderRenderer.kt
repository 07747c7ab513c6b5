/*
 * A view holder for provider entries in the input action list. It serves as both the Ui and the
 * highlight target of an IntegrationItemPresenter created for area 2. Each bind hands the provider
 * to the presenter, which may call back into setDisplayName and enable.
 */
package com.oblera.domain.messaging.ui.integration

import android.view.View

import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.databinding.McConversationIntegrationProviderItemBinding
import com.oblera.domain.messaging.ui.presenters.IntegrationItemPresenter

class IntegrationProviderRenderer(
        private val uiBinding: McConversationIntegrationProviderItemBinding,
        integrationClickUi: IntegrationClickUi
) : RendererViewHolder<InputActionItem>(uiBinding.root), IntegrationItemPresenter.IntegrationHighlight, IntegrationItemPresenter.Ui {

    // 2 is the input action area
    private val presenter: IntegrationItemPresenter = MessagingUI.getInstance().objectLocator
            .provideIntegrationItemPresenter(this, this, integrationClickUi, 2)

    init {
        uiBinding.presenter = presenter
    }

    override fun initialise(inputActionItem: InputActionItem) {
        // The adapter routes entries without an action here, so an entry with neither an action
        // nor a provider throws.
        presenter.render(inputActionItem.integrationProvider!!)
    }

    override fun setDisplayName(displayName: String) {
        uiBinding.displayName = displayName
    }

    /**
     * GONE removes the row from the layout instead of leaving an empty gap.
     */
    override fun enable(enable: Boolean) {
        uiBinding.root.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * The adapter reads this to register the presenter with its lifecycle binder.
     */
    fun presenter() = presenter
}
