/*
 * Produces a stream of the integration providers to show for one conversation in a given area. It
 * combines the conversation loaded from the database with the full provider list. For each
 * integration name stored on the conversation it keeps the provider found by filterByName, then
 * passes the result through IntegrationAreaFilter for the area. Through combineLatest, a new list
 * is emitted whenever either source emits, once both have emitted at least once.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.actions.LoadConversationFromDatabase
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.ui.integration.IntegrationAreaFilter
import com.oblera.domain.messaging.usecases.IntegrationProviderList
import com.oblera.domain.messaging.utils.filterByName

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class IntegrationPerAreaProvider(
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val integrationProviderList: IntegrationProviderList,
    private val filter: IntegrationAreaFilter = IntegrationAreaFilter()) {

    /**
     * Pairs the conversation's integration names with all known providers; hasIntegrationsToShow
     * is true only when both lists are non-empty.
     */
    class Integrations(val conversationItemList: List<String>, val integrationProviderList: List<IntegrationProvider>) {
        fun hasIntegrationsToShow(): Boolean = integrationProviderListIsNotEmpty() && conversationItemsIsNotEmpty()
        private fun integrationProviderListIsNotEmpty() = integrationProviderList.isNotEmpty()
        private fun conversationItemsIsNotEmpty() = conversationItemList.isNotEmpty()
    }

    /**
     * An empty Optional, meaning no conversation, is turned into an empty name list, so the result
     * is then an empty list rather than an error.
     */
    fun execute(request: ConversationRequest, area: Int): Observable<List<IntegrationProvider>> =
        Observable.combineLatest(
           loadConversationFromDatabase.executeObservable(request),
           integrationProviderList.execute(),
           BiFunction<Optional<ConversationModel>, List<IntegrationProvider>, Integrations> { optional, cnf ->
               Integrations(optional.map { it.itemIntegrationList }.orElse(arrayListOf()), cnf) }
        ).map {
            // If either list is empty, an empty list goes on to the area filter. Otherwise names
            // with no matching provider are dropped by mapNotNull, and order follows
            // conversationItemList. For example, names [a, b] with a provider only for b yields
            // [provider b].
            it.takeIf { it.hasIntegrationsToShow() }?.run {
                conversationItemList.mapNotNull {
                    integrationProviderList.filterByName(it)
                }
            } ?: listOf()
        }.map { providers -> filter.filter(providers, area) }
}
