/*
 * Holds the metadata of one messaging integration and chooses the dialog fragment that displays
 * it. The fragment choice in provideIntegrationFragment depends on both isHtml and the fragment
 * supplied at construction.
 */
package com.oblera.domain.messaging.ui.attachmentprovider

import android.support.v4.app.DialogFragment

import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.ui.integration.IntegrationWebViewFragment
import com.oblera.domain.messaging.utils.isNull

data class MessagingIntegrationProvider(
        private val iconUrl: String? = null,
        private val customClientIcon: Int? = null,
        private val name: String, val displayName: String,
        private val isHtml: Boolean = false,
        private val fragment: DialogFragment? = null
) : IntegrationProvider {
    override fun displayName() = displayName

    override fun iconUrl() = iconUrl

    override fun customClientIcon() = customClientIcon

    override fun name() = name

    override fun isHtml() = isHtml

    // HTML integrations and providers without a fragment fall back to the web view fragment
    override fun provideIntegrationFragment() =
            if ((isHtml && fragment !is IntegrationWebViewFragment) || fragment.isNull())
                IntegrationWebViewFragment()
            else
                fragment!!
}
