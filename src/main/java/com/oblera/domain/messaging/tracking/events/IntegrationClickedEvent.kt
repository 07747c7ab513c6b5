/*
 * Describes a click on an integration. Every field is optional: area defaults to -1 and the rest
 * default to null.
 */
package com.oblera.domain.messaging.tracking.events

data class IntegrationClickedEvent(
        val integrationName: String? = null,
        val area: Int = -1,
        val integrationLabel: String? = null,
        val integrationHRef: String? = null,
        val customIcon: Int? = null,
        val iconUrl: String? = null,
        val isHtml: Boolean? = null,
        val conversationId: String? = null,
        val itemId: String? = null,
        val itemType: String? = null,
        val partnerId: String? = null
) : MessagingBaseEvent {
    /**
     * These accessors return the constructor fields of the same names.
     */
    override fun conversationId(): String? = conversationId

    override fun partnerId(): String? = partnerId

    override fun itemId(): String? = itemId

    override fun itemType(): String? = itemType

    /**
     * Message id, status and from are fixed. This event never has a message id, and it always
     * reports status 6 and from 0.
     */
    override fun messageId(): String? = null

    override fun status(): Int = 6

    override fun from(): Int = 0
}
