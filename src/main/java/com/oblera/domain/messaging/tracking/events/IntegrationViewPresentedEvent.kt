/*
 * Data-class event for presenting an integration view, with seven optional properties that default
 * to null. Through MessagingBaseEvent it exposes the conversation, partner, item and type, and
 * reports messageId as null, status as 6 and from as 0.
 */
package com.oblera.domain.messaging.tracking.events

data class IntegrationViewPresentedEvent(
        val integrationName: String? = null,
        val integrationCallback: String? = null,
        val integrationFlow: String? = null,
        val conversationId: String? = null,
        val itemId: String? = null,
        val itemType: String? = null,
        val partnerId: String? = null
) : MessagingBaseEvent {
    override fun conversationId(): String? = conversationId

    override fun partnerId(): String? = partnerId

    override fun itemId(): String? = itemId

    override fun itemType(): String? = itemType

    override fun messageId(): String? = null

    override fun status(): Int = 6

    override fun from(): Int = 0
}
