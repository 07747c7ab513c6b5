/*
 * Dispatches a deep link to one launcher. A link whose schema differs from the injected
 * systemSchema is logged and dropped. Otherwise the first launcher, in list order, whose type
 * equals the host receives the query map.
 */
package com.oblera.android.rocket.deeplink

import com.oblera.android.rocket.deeplink.launchers.DeepLinkLauncher

import javax.inject.Inject

import timber.log.Timber

class DeepLinkResolver @Inject constructor(
    private val systemSchema: String,
    private val launchers: List<DeepLinkLauncher>
) {
    fun resolve(schema: String, host: String, queryMap: Map<String, String>) {
        Timber.d("schema: %s | host: %s | queryMap: %s", schema, host, queryMap)

        if (isSchemaEligible(schema)) {
            launchScreen(host = host, queryMap = queryMap)
        }
    }

    private fun launchScreen(host: String, queryMap: Map<String, String>) {
        // If no launcher matches the host, the link is silently ignored.
        launchers.find { it.type == host }?.launch(queryMap)
    }

    private fun isSchemaEligible(schema: String): Boolean {
        // This is an exact, case-sensitive comparison.
        return schema == systemSchema
    }
}
