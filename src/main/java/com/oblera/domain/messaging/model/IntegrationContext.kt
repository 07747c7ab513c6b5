/*
 * Groups the actions that belong to one named integration.
 */
package com.oblera.domain.messaging.model

data class IntegrationContext(val integrationName: String, val integrationActionList: List<IntegrationAction> = ArrayList())
