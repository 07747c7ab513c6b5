/*
 * Returns, for an integration name, whatever prefixIntegrationCallbackUrl produces from it; the
 * companion constant holds a base integrations address.
 */
package com.oblera.domain.messaging.ui.actions

class GenerateIntegrationCallbackUrl {

     fun execute(integrationName: String): String {
        return prefixIntegrationCallbackUrl(integrationName)
    }

    companion object {

        const val INTEGRATION_CALLBACK_VALUE = "http://api.messaging.example/integrations/"
    }
}
