/*
 * Finds the first IntegrationContext in a list whose integrationName matches a given name, or
 * returns null; create() is a factory that returns a new instance.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.model.IntegrationContext
import com.oblera.domain.messaging.utils.ObjectsUtils

class GetIntegrationContextByName {

    fun execute(integrationName: String, integrationContextList: List<IntegrationContext>): IntegrationContext? {
        for (integrationContext in integrationContextList) {
            // Each entry is checked with ObjectsUtils.isNonNull before its name is compared
            // through ObjectsUtils.areEquals, and the first entry passing both is returned.
            if (ObjectsUtils.isNonNull(integrationContext) &&
                    ObjectsUtils.areEquals(integrationContext.integrationName, integrationName)) {
                return integrationContext
            }
        }
        return null
    }

    companion object {

        fun create(): GetIntegrationContextByName {
            return GetIntegrationContextByName()
        }
    }
}
