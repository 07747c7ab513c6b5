/*
 * Feeds a conversation screen two lists of integrations, both rebuilt for each request emitted by
 * the conversation request publisher. One stream passes the providers for area 1 straight to the
 * reply bar. The other combines the area 0 providers, the partner, the conversation and network
 * state into input action items. It then diffs each new list against the previous one, so the Ui
 * gets the items together with a DiffUtil result. initialize starts both subscriptions through
 * executeUseCase from BasePresenter.
 */
package com.oblera.domain.messaging.ui.presenters

import android.os.Bundle
import android.support.v7.util.DiffUtil

import com.oblera.domain.messaging.actions.LoadConversationFromDatabase
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.ui.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.ui.actions.IntegrationPerAreaProvider
import com.oblera.domain.messaging.ui.actions.LoadPartnerFromDatabase
import com.oblera.domain.messaging.ui.base.BasePresenter
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.conversation.AdapterDiffCallback
import com.oblera.domain.messaging.ui.integration.InputActionItem
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable
import com.oblera.domain.messaging.utils.containsIntegrationName

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

data class ConversationIntegrationPresenter(
    private val ui: Ui,
    private val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
    private val compositeDisposable: CompositeDisposable = CompositeDisposable(),
    private val integrationPerAreaProvider: IntegrationPerAreaProvider,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val networkAvailable: IsNetworkAvailable
) : BasePresenter<ConversationIntegrationPresenter.Ui> {
    /**
     * These overrides hand BasePresenter the execution context, the disposable container and the
     * view that executeUseCase works with.
     */
    override fun executionContext(): ExecutionContext = executionContext
    override fun compositeDisposable(): CompositeDisposable = compositeDisposable
    override fun ui(): Ui = ui

    /**
     * savedState is not read; each call starts both streams anew.
     */
    override fun initialize(savedState: Bundle?) {
        loadReplyBarIntegrations()
        loadInputActionIntegrations()
    }

    private fun loadReplyBarIntegrations() {
        // Each request is mapped to the providers for area 1, and that list reaches the Ui
        // unchanged.
        executeUseCase(
            conversationRequestPublisher.conversationRequest()
                .flatMap { request ->
                    integrationPerAreaProvider.execute(request, 1)
                },
            Consumer { integrationProviders ->
                ui().updateReplyBarIntegrations(
                    integrationProviders
                )
            })
    }

    /**
     * The scan is seeded with the items the Ui already shows and a null diff. Each new list is
     * diffed against the items of the previous value. The areBothNotNull filter removes the seed,
     * so the Ui only receives values carrying both items and a diff.
     */
    private fun loadInputActionIntegrations() {
        // combineLatest emits once all four sources have emitted, then again whenever any one
        // changes, rebuilding the whole list each time.
        executeUseCase(
            conversationRequestPublisher.conversationRequest()
                .flatMap { request ->
                    Observable.combineLatest(
                        integrationPerAreaProvider.execute(request, 0),
                        loadPartnerFromDatabase.executeObservable(request),
                        loadConversationFromDatabase.executeObservable(request),
                        networkAvailable.listen(),
                        io.reactivex.functions.Function4 { integrationProviders,
                                                           optionalPartner,
                                                           optionalConversation,
                                                           isNetworkAvailable ->

                            val actionsOptional = optionalConversation
                                .filter { isNetworkAvailable && optionalPartner.flatMapIfPresent(false, com.oblera.domain.messaging.base.Function { partner -> partner.isUnblock }) }
                                .flatMapIfPresent(
                                    ArrayList(),
                                    com.oblera.domain.messaging.base.Function { conversationModel ->
                                        conversationModel.integrationContextList.flatMap { it.integrationActionList }
                                    })

                            // The actions come from every integration context of the conversation,
                            // flattened. The list is empty if the network is down, the partner is
                            // absent or not unblocked, or the conversation is absent.
                            val actionItemListInView = actionsOptional.map { InputActionItem(it) }

                            // A provider becomes an item only under the same network and partner
                            // conditions, and only if no context of the conversation already
                            // contains its name. With an absent conversation the name check yields
                            // false, so every provider passes it.
                            val providerItemListInView = integrationProviders.mapNotNull { integrationProvider ->
                                if (
                                    isNetworkAvailable
                                    && optionalPartner.flatMapIfPresent(false, com.oblera.domain.messaging.base.Function { partner -> partner.isUnblock })
                                    && !optionalConversation.flatMapIfPresent(false, com.oblera.domain.messaging.base.Function { conversationModel ->
                                        conversationModel.integrationContextList.containsIntegrationName(integrationProvider.name())
                                    })
                                ) {
                                    InputActionItem(integrationProvider = integrationProvider)
                                } else {
                                    null
                                }
                            }

                            // Conversation actions come first, then providers. For example, two
                            // actions and three eligible providers give five items in that order.
                            actionItemListInView + providerItemListInView
                        })

                }
                .scan(
                    UpdatableAdapter.UpdatedValues.create(ui.getActionItemListInView(), null),
                    BiFunction { old: UpdatableAdapter.UpdatedValues<InputActionItem>, new: List<InputActionItem> ->
                        UpdatableAdapter.UpdatedValues.create(
                            new,
                            DiffUtil.calculateDiff(AdapterDiffCallback.create(old.items(), new))
                        )
                    })
                .filter { it.areBothNotNull() },
            Consumer { integrationProviders ->
                ui().updateInputActionIntegrations(
                    integrationProviders
                )
            })
    }

    interface Ui : BasePresenter.Ui {
        /**
         * Read once, when the input action stream is built, to give the baseline for the first
         * diff.
         */
        fun getActionItemListInView(): List<InputActionItem>
        fun updateReplyBarIntegrations(integrationProviderList: List<IntegrationProvider>)
        /**
         * Receives the new items with the diff computed against the list delivered before it.
         */
        fun updateInputActionIntegrations(integrationProviderList: UpdatableAdapter.UpdatedValues<InputActionItem>)
    }
}
