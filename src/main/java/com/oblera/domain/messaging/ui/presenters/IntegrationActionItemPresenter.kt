/*
 * Handles a click on an integration action. It asks the provider-list use case for the available
 * integration providers and picks the one whose name matches the action. It then opens the
 * integration screen for that provider and records a click event. The three overridden accessors
 * supply BasePresenter with the view, the execution context and the disposable container that
 * executeUseCase works with. If no provider matches the name, nothing is shown and nothing is
 * tracked.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.IntegrationAction
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.IntegrationClickedEvent
import com.oblera.domain.messaging.ui.actions.prefixIntegrationCallbackUrl
import com.oblera.domain.messaging.ui.base.BasePresenter
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.usecases.IntegrationProviderList
import com.oblera.domain.messaging.utils.filterByName
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

internal class IntegrationActionItemPresenter(
        private val ui: Ui,
        private val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
        private val compositeDisposable: CompositeDisposable = CompositeDisposable(),
        private val integrationProviderList: IntegrationProviderList,
        private val trackerManager: TrackerManager,
        private val integrationClickUi: IntegrationClickUi) : BasePresenter<IntegrationActionItemPresenter.Ui>{

    override fun ui(): Ui {
        return ui
    }

    override fun executionContext(): ExecutionContext {
        return executionContext
    }

    override fun compositeDisposable(): CompositeDisposable {
        return compositeDisposable
    }

    /**
     * The action's integrationName is used three times: to find the provider, as the screen's name
     * argument and as the key for the callback URL prefix. The match, the screen and the callback
     * therefore always refer to the same integration.
     */
    fun onIntegrationActionClicked(integrationAction: IntegrationAction) {
        executeUseCase(integrationProviderList.executeMaybe(), Consumer {
            val integrationProvider = it.filterByName(integrationAction.integrationName())
            if (integrationProvider != null) {

                integrationClickUi.showIntegrationFragment(integrationProvider, integrationAction.integrationName(),
                        integrationAction.hRef(), prefixIntegrationCallbackUrl(integrationAction.integrationName()))

                // Tracking only happens inside the provider-found branch, so clicks on
                // integrations with no matching provider leave no event. The provider's display
                // name, icons and HTML flag are copied into the event next to the action's name
                // and href.
                trackerManager.trackEvent(IntegrationClickedEvent(
                        integrationAction.integrationName(),
                        2,
                        integrationProvider.displayName(),
                        integrationAction.hRef(),
                        integrationProvider.customClientIcon(),
                        integrationProvider.iconUrl(),
                        integrationProvider.isHtml()))
            }

        })
    }

    interface Ui: BasePresenter.Ui {}

}
