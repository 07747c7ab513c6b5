/*
 * Looks up a local icon resource id by integration name in an optional list of IntegrationIcon
 * entries.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.ui.model.IntegrationIcon

class GetIconForIntegration(private val integrationIcons: List<IntegrationIcon>? = null) {

    /**
     * Scans the list in order and returns the first entry's icon whose integrationName equals the
     * given name exactly; the return inside apply leaves execute itself. A null list or no match
     * gives null.
     */
    fun execute(integrationProviderName: String): Int? {
        integrationIcons?.apply {
            forEach {
                if (integrationProviderName == it.integrationName) {
                    return it.integrationIcon
                }
            }
        }
        return null
    }
}
