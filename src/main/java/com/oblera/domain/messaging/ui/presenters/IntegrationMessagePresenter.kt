/*
 * Presents a message that carries integration content and handles clicks on its link. render
 * stores the message, fills the Ui with the message's parts and starts listening to the
 * conversation request publisher, keeping the latest request. onLinkClicked reads the stored
 * message again, tracks a click event with any conversation details received so far, and opens the
 * matching integration provider's screen. render must run before onLinkClicked, because reading
 * the lateinit integrationMessage earlier throws UninitializedPropertyAccessException.
 */
package com.oblera.domain.messaging.ui.presenters

import android.annotation.SuppressLint
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.Message
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.IntegrationMessageClickedEvent
import com.oblera.domain.messaging.ui.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.ui.actions.extractHeader
import com.oblera.domain.messaging.ui.actions.extractImage
import com.oblera.domain.messaging.ui.actions.extractIntegrationName
import com.oblera.domain.messaging.ui.actions.extractLinkLabel
import com.oblera.domain.messaging.ui.actions.extractLinkUrl
import com.oblera.domain.messaging.ui.actions.extractSubText
import com.oblera.domain.messaging.ui.actions.extractText
import com.oblera.domain.messaging.ui.actions.prefixIntegrationCallbackUrl
import com.oblera.domain.messaging.ui.base.BasePresenter
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.usecases.IntegrationProviderList
import com.oblera.domain.messaging.utils.filterByName
import com.oblera.domain.messaging.utils.isNotEmpty
import com.oblera.domain.messaging.utils.isNotNull
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

@SuppressLint("WrongConstant")
internal class IntegrationMessagePresenter(
        private val integrationProviderList: IntegrationProviderList,
        private val ui: Ui,
        val conversationRequestPublisher: ConversationRequestPublisher,
        private val trackerManager: TrackerManager,
        private val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
        private val compositeDisposable: CompositeDisposable = CompositeDisposable()) : BasePresenter<IntegrationMessagePresenter.Ui> {

    /**
     * Set only by render and read by onLinkClicked, which ties the click to the message rendered
     * last.
     */
    private lateinit var integrationMessage: Message
    /**
     * Stays null until the publisher delivers a request. A click before that tracks null
     * conversation, partner, item and item type values.
     */
    private var conversationRequest: ConversationRequest? = null

    override fun ui(): Ui {
        return ui
    }

    override fun executionContext(): ExecutionContext {
        return executionContext
    }

    override fun compositeDisposable(): CompositeDisposable {
        return compositeDisposable
    }

    fun render(message: Message) {
        this.integrationMessage = message

        // The header, text and image setters are skipped when their extractor returns null.
        // Subtext and link are always passed to the Ui together with an explicit visibility flag.
        message.extractHeader()?.let {
            ui.setMessageHeader(it)
        }
        message.extractText()?.let {
            ui.setMessageText(it)
        }
        val subText = message.extractSubText()
        ui.setMessageSubText(subText, subText.isNotEmpty())

        message.extractImage()?.let {
            ui.setMessageImage(it)
        }


        val linkLabel = message.extractLinkLabel()

        // Both the URL and the label must be non-empty. For example, label "Open" with an empty
        // URL gives isVisible false, though the label is still passed.
        val isLinkVisible = message.extractLinkUrl().isNotEmpty() && linkLabel.isNotEmpty()
        ui().setMessageLink(linkLabel, isLinkVisible)

        // The callback overwrites conversationRequest with each delivered value, so later clicks
        // report the most recent request.
        attachToConversationRequestPublisher(conversationRequestPublisher, conversationRequest) { it ->
            conversationRequest = it
        }
    }

    fun onLinkClicked(integrationClickUi: IntegrationClickUi) {
        val integrationName = integrationMessage.extractIntegrationName()
        val linkLabel = integrationMessage.extractLinkLabel()
        val linkUrl = integrationMessage.extractLinkUrl()

        // The event is tracked before the null check below, so every click is recorded even when
        // no integration screen can be opened.
        trackerManager.trackEvent(
                IntegrationMessageClickedEvent(
                        integrationName,
                        linkUrl,
                        linkLabel,
                        conversationRequest?.conversationId(),
                        conversationRequest?.partnerId(),
                        conversationRequest?.itemId(),
                        conversationRequest?.itemType(),
                        integrationMessage.messageServerId
                )
        )

        // The !! on integrationName further down relies on this check having passed.
        if (integrationName.isNotNull() && linkUrl.isNotNull()) {
            // Uses execute() where IntegrationActionItemPresenter uses executeMaybe(). Nothing
            // opens if no provider name matches.
            executeUseCase(integrationProviderList.execute(), Consumer {
                val integrationProvider = it.filterByName(integrationName)
                if (integrationProvider != null) {

                    integrationClickUi.showIntegrationFragment(integrationProvider, integrationName, linkUrl,
                            prefixIntegrationCallbackUrl(integrationName!!))

                }
            })
        }
    }

    /**
     * Header, image and text arrive only when non-null. Link and subtext may be null and come with
     * the visibility flag that render computes.
     */
    interface Ui: BasePresenter.Ui {
        fun setMessageHeader(header: String)

        fun setMessageImage(image: String)

        fun setMessageLink(link: String?, isVisible: Boolean)

        fun setMessageSubText(subText: String?, isVisible: Boolean)

        fun setMessageText(text: String)
    }
}
