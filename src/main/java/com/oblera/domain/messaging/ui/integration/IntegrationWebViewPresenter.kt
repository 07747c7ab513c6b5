/*
 * Presents a web view for a named integration and tracks when it opens and closes. On first
 * creation (no saved state), initialize reads the current conversation request once and tracks a
 * presented event. Each update loads the integration URL, with or without authorization, and then
 * hands the publisher and the stored request to attachToConversationRequestPublisher. That
 * helper's callback replaces conversationRequest, which both tracking events read.
 */
package com.oblera.domain.messaging.ui.integration

import android.os.Bundle

import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.IntegrationViewClosedEvent
import com.oblera.domain.messaging.tracking.events.IntegrationViewPresentedEvent
import com.oblera.domain.messaging.ui.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.ui.actions.GenerateIntegrationWebViewUrl
import com.oblera.domain.messaging.ui.base.BasePresenter
import com.oblera.domain.messaging.utils.ObjectsUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import com.oblera.domain.messaging.ui.presenters.attachToConversationRequestPublisher

data class IntegrationWebViewPresenter(
        private val generateIntegrationWebViewUrl: GenerateIntegrationWebViewUrl,
        private val integrationRequestAuthorizerProvider: IntegrationRequestAuthorizerProvider,
        private val trackerManager: TrackerManager,
        private val ui: Ui,
        private val integrationName: String? = null,
        private val integrationFlow: String? = null,
        private val integrationCallback: String? = null,
        val conversationRequestPublisher: ConversationRequestPublisher,
        private val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
        private val compositeDisposable: CompositeDisposable = CompositeDisposable())
    : BasePresenter<IntegrationWebViewPresenter.Ui> {

    /**
     * Stays null until the initial single or the publisher callback supplies a request, so events
     * tracked before then carry null ids.
     */
    private var conversationRequest: ConversationRequest? = null

    override fun executionContext(): ExecutionContext = this.executionContext

    override fun compositeDisposable(): CompositeDisposable = this.compositeDisposable

    override fun ui(): Ui = this.ui

    override fun initialize(savedState: Bundle?) {
        // After a restore this block is skipped, so no presented event is tracked again and only
        // update's callback can fill conversationRequest.
        if (ObjectsUtils.isNull(savedState)) {
            // Errors are swallowed, so a failed read just leaves conversationRequest as it was.
            this.executeUseCase(SingleExecutor.paramBuilder(this.conversationRequestPublisher.conversationRequestSingle())
                    .onError(Consumer<Throwable> {
                        // errors are ignored
                    })
                    .onSuccess(Consumer<Optional<ConversationRequest>> {
                        // can be empty
                        it.orNull?.let {
                            // An empty Optional leaves any earlier request in place instead of
                            // clearing it.
                            this.conversationRequest = it
                        }

                        // Tracked on every success, including an empty result, in which case the
                        // four ids are null.
                        trackerManager.trackEvent(IntegrationViewPresentedEvent(
                                this.integrationName,
                                this.integrationCallback,
                                this.integrationFlow,
                                this.conversationRequest?.conversationId(),
                                this.conversationRequest?.itemId(),
                                this.conversationRequest?.itemType(),
                                this.conversationRequest?.partnerId()
                        ))
                    }))
        }
    }

    override fun update() {
        // Runs on every update, so the page is loaded again each time update is called.
        this.authorizeUrlToLoadWebView()
        this.attachToConversationRequestPublisher(this.conversationRequestPublisher, this.conversationRequest) {
            this.conversationRequest = it
        }
    }

    private fun authorizeUrlToLoadWebView() {
        // Both integrationName and integrationFlow are required, and if either is null nothing is
        // loaded. The callback may be null and is passed on as is.
        if (ObjectsUtils.isNonNull(this.integrationName) && ObjectsUtils.isNonNull(this.integrationFlow)) {
            val url = this.generateIntegrationWebViewUrl.execute(this.integrationFlow, this.integrationCallback)
            val authorizer = this.integrationRequestAuthorizerProvider.getRequestAuthorizer(this.integrationName)
            // The authorizer is looked up by integration name. When one exists, the URL goes
            // through authorizeRequest and its extra headers are sent. Otherwise the unchanged URL
            // is loaded.
            if (ObjectsUtils.isNonNull(authorizer)) {
                this.ui().loadWebViewWithAdditionalHeaders(authorizer.authorizeRequest(url),
                        authorizer.additionalHttpHeaders())
            }
            else {
                this.ui().loadWebView(url)
            }
        }

    }

    /**
     * A view close counts as cancelled (true), while the close button reports false.
     */
    fun onViewClosed() = this.close(true)

    fun onCloseClicked() = this.close(false)

    private fun close(cancelled: Boolean) {
        this.trackerManager.trackEvent(IntegrationViewClosedEvent(
                this.integrationName,
                this.integrationCallback,
                this.integrationFlow,
                cancelled,
                this.conversationRequest?.conversationId(),
                this.conversationRequest?.itemId(),
                this.conversationRequest?.itemType(),
                this.conversationRequest?.partnerId()
        ))
        // Dismissal comes after tracking, so the event carries the request held at that moment.
        this.ui().dismiss()
    }

    interface Ui : BasePresenter.Ui {
        fun loadWebView(url: String)
        /**
         * Both the authorized URL and the header map may be null.
         */
        fun loadWebViewWithAdditionalHeaders(url: String?,
                @android.support.annotation.Nullable additionalHttpHeaders: Map<String, String>?)
        fun dismiss()
    }
}
