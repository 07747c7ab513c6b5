/*
 * Selects the providers shown in an area, using the configured default area and the area mapper.
 */
package com.oblera.domain.messaging.ui.integration

import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.utils.ObjectsUtils

class IntegrationAreaFilter(private val cnf: IntegrationConfiguration = IntegrationConfiguration) {

    fun filter(list: List<IntegrationProvider>, area: Int): List<IntegrationProvider> {
        // With no mappings, every provider belongs to the default area and every other area is
        // empty.
        if (cnf.mapper.isEmpty()) {
            return if (cnf.defaultArea != area) {
                emptyList()
            } else {
                list
            }
        }

        val integrationList = arrayListOf<IntegrationProvider>()
        list.forEach { provider ->
            val checkArea = if (ObjectsUtils.areEquals(cnf.defaultArea, area)) {
                cnf.mapper.isNotConfiguredToDifferentArea(area, provider.name())
            } else {
                cnf.mapper.isConfiguredArea(area, provider.name())
            }

            if(checkArea) {
                integrationList.add(provider)
            }
        }

        return integrationList
    }
}
