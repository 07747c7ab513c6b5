/*
 * Implements IntegrationMessageUtil by forwarding each call to the matching Message? extension,
 * which reads one field from the message's typeAttributes map. The companion constants are the map
 * keys. A null message, a null map or an absent key gives null.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.model.Message

class MessagingIntegrationMessageUtil : IntegrationMessageUtil {

    override fun extractImage(message: Message?): String? = message.extractImage()
    override fun extractHeader(message: Message?): String? = message.extractHeader()
    override fun extractText(message: Message?): String? = message.extractText()
    override fun extractSubText(message: Message?): String? = message.extractSubText()
    override fun extractLinkLabel(message: Message?): String? = message.extractLinkLabel()
    override fun extractLinkUrl(message: Message?): String? = message.extractLinkUrl()
    override fun extractIntegrationName(message: Message?): String? = message.extractIntegrationName()

    companion object {
        const val IMAGE = "image"
        const val HEADER = "header"
        const val TEXT = "text"
        const val SUB_TEXT = "subText"
        const val LINK_LABEL = "label"
        const val LINK_URL = "link"
        // The integration name is stored under the key scope.
        const val INTEGRATION_NAME = "scope"
    }
}
