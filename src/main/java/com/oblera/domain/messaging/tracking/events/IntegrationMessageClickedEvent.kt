/*
 * Data-class tracking event for a click on an integration message, where every property is
 * nullable and defaults to null. Callers can name just the values they have.
 */
package com.oblera.domain.messaging.tracking.events

data class IntegrationMessageClickedEvent(
        val integrationName: String? = null,
        val linkUrl: String? = null,
        val linkLabel: String? = null,
        val conversationId: String? = null,
        val partnerId: String? = null,
        val itemId: String? = null,
        val itemType: String? = null,
        val messageServerId: String? = null
) : MessagingBaseEvent {
    override fun conversationId(): String? = conversationId

    override fun partnerId(): String? = partnerId

    override fun itemId(): String? = itemId

    override fun itemType(): String? = itemType

    /**
     * Reports messageServerId through the shared interface's messageId slot.
     */
    override fun messageId(): String? = messageServerId

    /**
     * status and from are fixed at 6 and 0 for every instance. They are not constructor
     * properties, so data-class equals and hashCode ignore them.
     */
    override fun status(): Int = 6

    override fun from(): Int = 0
}
