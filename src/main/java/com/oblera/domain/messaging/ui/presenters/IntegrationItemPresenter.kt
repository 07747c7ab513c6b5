/*
 * Drives a single integration button in a messaging screen. render stores the provider, draws its
 * icon and name, starts the stream that enables or disables the button, and keeps the newest
 * conversation request in a field via the shared publisher. A click notifies the highlight
 * listener and sends a tracking event. It then resolves a request that has item type, item id and
 * partner id, fetches a flow URL, and asks integrationUi to show the integration fragment. render
 * must run before any click, because integrationProvider is only set there.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase
import com.oblera.domain.messaging.actions.UpdateConversationRequest
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.IntegrationClickedEvent
import com.oblera.domain.messaging.ui.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.ui.actions.GenerateIntegrationCallbackUrl
import com.oblera.domain.messaging.ui.actions.GetIntegrationContextByName
import com.oblera.domain.messaging.ui.actions.HighlightViewDataSource
import com.oblera.domain.messaging.ui.actions.LoadPartnerFromDatabase
import com.oblera.domain.messaging.ui.base.BasePresenter
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.ui.integration.IntegrationImageButton
import com.oblera.domain.messaging.ui.model.PartnerConversationModelWrapper
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable
import com.oblera.domain.messaging.usecases.GetIntegrationFlowUrl
import com.oblera.domain.messaging.utils.combineLatest
import com.oblera.domain.messaging.utils.isNull

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import com.oblera.domain.messaging.ui.presenters.attachToConversationRequestPublisher

class IntegrationItemPresenter(
        private val isNetworkAvailable: IsNetworkAvailable,
        private val getIntegrationContextByName: GetIntegrationContextByName,
        private val getIntegrationFlowUrl: GetIntegrationFlowUrl,
        private val ui: Ui,
        private val highlightViewDataSource: HighlightViewDataSource,
        private val integrationHighlight: IntegrationHighlight,
        private val integrationUi: IntegrationClickUi,
        private val trackerManager: TrackerManager,
        private val generateIntegrationCallbackUrl: GenerateIntegrationCallbackUrl,
        private val integrationIconUrlExtension: String,
        private val loadConversationFromDatabase: LoadConversationFromDatabase,
        private val updateConversationRequest: UpdateConversationRequest,
        private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
        private val conversationRequestPublisher: ConversationRequestPublisher,
        private val area: Int,
        private val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
        private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : BasePresenter<IntegrationItemPresenter.Ui> {

    override fun executionContext() = executionContext
    override fun compositeDisposable() = compositeDisposable
    override fun ui(): Ui = ui

    /**
     * Holds the latest request delivered through attachToConversationRequestPublisher. It stays
     * null until the first delivery, so tracking events sent before then carry null ids.
     */
    private var conversationRequest: ConversationRequest? = null
    /**
     * Set only by render. Reading it before render (for example, in onIntegrationClicked) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var integrationProvider: IntegrationProvider

    fun render(integrationProviderLocal: IntegrationProvider) {
        integrationProvider = integrationProviderLocal
        ui().displayIcon(integrationProvider.iconUrl(), integrationProvider.customClientIcon(), integrationIconUrlExtension)
        ui().setDisplayName(integrationProvider.displayName())
        enableOrDisableIntegration()
        // Hands over the current field value plus a callback that overwrites the field with each
        // newer request, so tracking reads an up-to-date request.
        attachToConversationRequestPublisher(conversationRequestPublisher,
                conversationRequest,
                currentValue = { conversationRequest = it })
    }

    fun render(integrationProviderLocal: IntegrationProvider, integrationImageButton: IntegrationImageButton) {
        render(integrationProviderLocal)
        // Registers the button with the highlight data source under the provider name, then
        // reports the integration as loaded.
        highlightViewDataSource.add(3, integrationProvider.name(), integrationImageButton)
        integrationHighlight.onIntegrationLoaded()
    }

    private fun enableOrDisableIntegration() {
        // switchMap drops loading for an older request as soon as a new one arrives. Empty
        // Optionals are filtered out, so a wrapper is emitted only once both the partner and the
        // conversation exist in the database for the current request.
        val source = conversationRequestPublisher.conversationRequest().switchMap { conversationRequest ->
            val partnerModelLoader = loadPartnerFromDatabase.executeObservable(conversationRequest).filter { it.isPresent }
            val conversationModelLoader = loadConversationFromDatabase.executeObservable(conversationRequest).filter { it.isPresent }
            combineLatest(partnerModelLoader, conversationModelLoader) { partner, conversation ->
                PartnerConversationModelWrapper(partner.get(), conversation.get())
            }
        }

        // combineLatest emits again whenever either the record pair or network availability
        // changes, once both have emitted. A blocked partner forces the flag to false whatever the
        // network state. For an unblocked partner, a null network value would throw at the
        // non-null assertion.
        executeUseCase(
                combineLatest(
                        source,
                        isNetworkAvailable.listen()
                        ) { wrapper, networkAvailable ->
                    ItemIntegrations(wrapper.conversation, if (wrapper.partner.isUnblock) networkAvailable!! else false)
                }
        ) { itemIntegrations ->
            val integrationContext = getIntegrationContextByName.execute(
                    integrationProvider.name(),
                    itemIntegrations.conversationModel.integrationContextList
            )

            // Enabled only when the conversation has no integration context under this provider's
            // name and the flag is true. For example, an unblocked partner online whose
            // conversation already lists this provider's context still gets a disabled button.
            ui().enable(integrationContext.isNull() && itemIntegrations.isUnblockedUserAndAvailableNetwork)
        }
    }

    fun onIntegrationClicked() {
        integrationHighlight.onIntegrationClicked()
        trackIntegrationClickedEvent()

        // A request that already has item type, item id and partner id passes through unchanged.
        // Any other request goes through updateConversationRequest, and a null result becomes an
        // empty Optional.
        val source = conversationRequestPublisher.conversationRequestSingle().flatMap { request ->
            request.flatMapOptionalSingleIfPresent { conversationRequest ->
                if (conversationRequest.hasItemTypeItemIdAndPartnerId()) {
                    Single.just(request)
                } else {
                    updateConversationRequest.execute(conversationRequest).map { Optional.ofNullable(it) }
                }
            }
        }
        executeUseCase(SingleExecutor.paramBuilder(source).onSuccess { request ->
            request.ifPresent { it ->
                if (it.hasItemTypeItemIdAndPartnerId()) {
                    showIntegrationFragmentAfterIntegrationFlowValidation(
                            it.itemId()!!,
                            it.itemType()!!,
                            it.partnerId()!!
                    )
                }
            }
        })
    }

    private fun trackIntegrationClickedEvent() {
        // Conversation and item fields come from the cached request and are all null if no request
        // has been received yet.
        val event = IntegrationClickedEvent(
                integrationProvider.name(),
                area,
                integrationProvider.displayName(),
                customIcon = integrationProvider.customClientIcon(),
                iconUrl = integrationProvider.iconUrl(),
                isHtml = integrationProvider.isHtml(),
                conversationId = conversationRequest?.conversationId(),
                itemId = conversationRequest?.itemId(),
                itemType = conversationRequest?.itemType(),
                partnerId = conversationRequest?.partnerId()
        )
        trackerManager.trackEvent(event)
    }

    internal fun showIntegrationFragmentAfterIntegrationFlowValidation(
            itemId: String,
            itemType: String,
            partnerId: String
    ) {
        // The flow URL is fetched first. Only when it arrives is the fragment shown, receiving the
        // provider, its name, that URL, and a callback URL generated from the name.
        executeUseCase(
                getIntegrationFlowUrl.execute(itemId, itemType, partnerId, integrationProvider.name()),
                Consumer { integrationFlowUrl ->
                    integrationUi.showIntegrationFragment(integrationProvider,
                            integrationProvider.name(),
                            integrationFlowUrl,
                            generateIntegrationCallbackUrl.execute(integrationProvider.name()))
                }
        )
    }

    interface Ui : BasePresenter.Ui {
        /**
         * Default bodies make icon and name display optional for implementers; only enable must be
         * provided.
         */
        fun displayIcon(iconUrl: String?, customIcon: Int?, iconUrlExtension: String) = Unit
        fun enable(enable: Boolean)
        fun setDisplayName(displayName: String) = Unit
    }

    /**
     * Pairs the loaded conversation with the single flag that combines the unblocked partner check
     * and network availability, so the subscriber needs no other state.
     */
    class ItemIntegrations(val conversationModel: ConversationModel, val isUnblockedUserAndAvailableNetwork: Boolean)

    /**
     * Both callbacks default to doing nothing, so listeners override only what they use.
     */
    interface IntegrationHighlight {
        fun onIntegrationClicked() = Unit
        fun onIntegrationLoaded() = Unit
    }
}
