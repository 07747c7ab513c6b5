package com.oblera.domain.messaging.ui.integration

/**
 * Which area shows each integration: names mapped in [mapper] go to their area, the rest to
 * [defaultArea] (1 = reply bar).
 */
object IntegrationConfiguration {
    val mapper: IntegrationAreaMapper = IntegrationAreaMapper()
    var defaultArea: Int = 1
}
