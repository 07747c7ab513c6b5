/*
 * Starts AppsFlyer tracking and passes it the Firebase push token for uninstall tracking. init
 * configures the library with a OneLink conversion listener, then starts tracking and turns debug
 * logging off. registerToken fetches the token on the caller's thread and keeps no record of
 * success, so each call fetches and sends the token again.
 */
package com.oblera.android.rocket.utils.analytics

import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.oblera.android.rocket.R
import com.oblera.android.rocket.RocketApplication
import com.oblera.android.rocket.deeplink.appsflyer.OneLink
import com.oblera.android.rocket.notifications.HasCloudMessaging
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class AppsflyerAnalytics @Inject constructor(private val application: RocketApplication, private val appsFlyerLib: AppsFlyerLib) : HasCloudMessaging, BaseLocalAnalytics {

    /**
     * An absent application context leaves this empty, which makes registerToken do nothing.
     */
    private val appsflyerSenderId: String = application.applicationContext?.getString(R.string.gcm_defaultSenderId) ?: ""

    override fun isAnalyticsEnabled(): Boolean {
        return !TextUtils.isEmpty("YOUR_APPSFLYER_DEV_KEY")
    }

    override val isCloudMessagingEnabled get() = !appsflyerSenderId.isBlank()

    override fun init() {
        if (isAnalyticsEnabled()) {
            appsFlyerLib.init("YOUR_APPSFLYER_DEV_KEY", OneLink.createAppAppsFlyerConversionListener(application), application.applicationContext)
            appsFlyerLib.startTracking(application)
            appsFlyerLib.setDebugLog(false)
        }
    }

    override fun registerToken() {
        if (isCloudMessagingEnabled) {
            try {
                val token = FirebaseInstanceId.getInstance().getToken(appsflyerSenderId, FirebaseMessaging.INSTANCE_ID_SCOPE)
                if (token != null) {
                    // A null token is skipped, and an IOException from the fetch is only logged.
                    appsFlyerLib.updateServerUninstallToken(application.baseContext, token)
                }
            } catch (e: IOException) {
                Timber.d(e)
            }
        }
    }
}
