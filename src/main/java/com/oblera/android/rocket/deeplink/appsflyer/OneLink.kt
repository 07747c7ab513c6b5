package com.oblera.android.rocket.deeplink.appsflyer

import android.app.Application
import android.content.Intent
import android.support.annotation.VisibleForTesting

import com.appsflyer.AppsFlyerConversionListener

import timber.log.Timber

import java.net.URISyntaxException

/**
 * A class for supporting OneLink functionality.
 */
object OneLink {
    private const val APPSFLYER_DEEPLINK_PATH = "af_dp"
    private const val IS_FIRST_LAUNCH = "is_first_launch"

    /**
     * Returns an AppsFlyerConversionListener for the given application.
     *
     * If the install conversion data of a first launch contains a deep link, this will open the
     * Activity that is mapped to the deep link.
     *
     * Inspecting the raw attributes received from AppsFlyer is available via Timber logging.
     *
     * @param application an Application context
     * @return an AppsFlyerConversionListener for OneLink
     */
    fun createAppAppsFlyerConversionListener(
        application: Application
    ): AppsFlyerConversionListener {
        return object : AFConversionListener() {
            /**
             * Called when install conversion data is available from AppsFlyer servers.
             *
             * If the conversion data is available and it contains a deep link object and it is a
             * first launch, the correct Activity is started.
             *
             * @param conversionData the attributes available from the AppsFlyer servers
             */
            override fun onInstallConversionDataLoaded(conversionData: Map<String, String>?) {
                super.onInstallConversionDataLoaded(conversionData)

                if (conversionData != null && conversionData.toMap() != null &&
                    isFirstLaunch(conversionData) && containsDeepLinkPath(conversionData)
                ) {
                    startActivityFromDeferredDeepLink(application, conversionData)
                }
            }
        }
    }

    /**
     * Logs the AppsFlyer attributes.
     *
     * @param conversionData a Map containing AppsFlyer conversion data
     */
    private fun logAttributes(conversionData: Map<String, String>) {
        conversionData.keys.forEach { attribute ->
            Timber.tag("AppsFlyer_4.8.15")
                .d("attribute: %s = %s", attribute, conversionData[attribute])
        }
    }

    @VisibleForTesting
    internal fun isFirstLaunch(conversionData: Map<String, String>?): Boolean {
        return conversionData?.get(IS_FIRST_LAUNCH)?.toBoolean() ?: false
    }

    /**
     * Returns true if the attributes contain a deep link path value.
     *
     * @param conversionData the attributes available from the AppsFlyer servers
     * @return true if the attributes contain a deep link path value, false otherwise
     */
    @JvmStatic
    fun containsDeepLinkPath(conversionData: Map<String, String>?): Boolean {
        return conversionData?.containsKey(APPSFLYER_DEEPLINK_PATH) ?: false
    }

    /**
     * Returns the Intent created from the deep link path string from the attributes. Like a link
     * opened from a browser, it only reaches activities that take browsable links; a path that
     * does not parse gives an empty Intent.
     *
     * @param conversionData the attributes available from the AppsFlyer servers
     * @return the Intent from the deep link path
     */
    @JvmStatic
    fun createDeferredDeepLinkIntent(conversionData: Map<String, String>?): Intent {
        return conversionData?.get(APPSFLYER_DEEPLINK_PATH)
            ?.let { try { Intent.parseUri(it, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { null } }
            ?.apply { addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null }
            ?.apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) } ?: Intent()
    }

    @VisibleForTesting
    internal fun startActivityFromDeferredDeepLink(
        application: Application,
        conversionData: Map<String, String>?
    ) {
        val intent = createDeferredDeepLinkIntent(conversionData)
        if (intent.resolveActivity(application.packageManager) != null) {
            application.startActivity(intent)
        } else {
            Timber.d("No Intent available to handle action")
        }
    }

    /**
     * A base AppsFlyerConversionListener that logs out AppsFlyer attributes.
     */
    abstract class AFConversionListener : AppsFlyerConversionListener {
        override fun onAppOpenAttribution(conversionData: Map<String, String>?) {
            logAttributes(conversionData?.toMap() ?: emptyMap())
        }

        override fun onInstallConversionDataLoaded(conversionData: Map<String, String>?) {
            logAttributes(conversionData?.toMap() ?: emptyMap())
        }

        override fun onAttributionFailure(errorMessage: String?) {
            Timber.tag("AppsFlyer_4.8.15").d("error getting conversion data: %s", errorMessage)
        }

        override fun onInstallConversionFailure(errorMessage: String?) {
            Timber.tag("AppsFlyer_4.8.15").d("error onAttributionFailure : %s", errorMessage)
        }
    }
}
