/*
 * A view holder that shows a provider as an IntegrationImageButton in the input area (area 1). Its
 * presenter gets this holder as Ui and takes its highlight target and click UI from the caller.
 * Each bind renders the provider onto the button and routes button clicks to the presenter.
 * Disabling only turns the button off and leaves it on screen, unlike IntegrationProviderRenderer,
 * which hides its row.
 */
package com.oblera.domain.messaging.ui.integration

import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.presenters.IntegrationItemPresenter

class IntegrationViewHolder(
        itemLayoutView: IntegrationImageButton,
        integrationHighlight: IntegrationItemPresenter.IntegrationHighlight,
        integrationUi: IntegrationClickUi
) : RendererViewHolder<IntegrationProvider>(itemLayoutView), IntegrationItemPresenter.Ui {

    // 1 is the input area
    private val presenter: IntegrationItemPresenter = MessagingUI.getInstance().objectLocator
            .provideIntegrationItemPresenter(this, integrationHighlight, integrationUi, 1)

    /**
     * The cast holds because the constructor only accepts an IntegrationImageButton as the item
     * view.
     */
    internal fun rootView() = itemView as IntegrationImageButton

    override fun initialise(integrationProvider: IntegrationProvider) {
        with(presenter) {
            render(integrationProvider, rootView())
            // The listener is set again on every bind and replaces the previous one. The click
            // carries no provider, so the presenter acts on what it was last given by render.
            rootView().setOnClickListener { onIntegrationClicked() }
        }
    }

    override fun enable(enable: Boolean) {
        rootView().isEnabled = enable
    }

    /**
     * Forwards to the button as is. The URL and the custom icon may each be null.
     */
    override fun displayIcon(
        iconUrl: String?,
        customIcon: Int?,
        iconUrlExtension: String
    ) {
        rootView().displayIcon(iconUrl, customIcon, iconUrlExtension)
    }

    fun presenter() = presenter
}
