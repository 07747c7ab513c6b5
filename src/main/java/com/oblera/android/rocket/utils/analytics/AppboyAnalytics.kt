/*
 * Sets up Appboy analytics and push registration when its API key and sender id resources are
 * non-blank. init registers lifecycle callbacks, aliases an authenticated user and calls
 * registerToken. registerToken fetches a Firebase token on a background thread and hands it to
 * Appboy. A SharedPreferences flag stops further registrations once a non-null token has been
 * obtained.
 */
package com.oblera.android.rocket.utils.analytics

import android.content.SharedPreferences
import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.support.AppboyLogger
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.oblera.android.rocket.R
import com.oblera.android.rocket.RocketApplication
import com.oblera.android.rocket.features.signup.AuthenticationAgent
import com.oblera.android.rocket.notifications.HasCloudMessaging
import java.io.IOException
import javax.inject.Inject
import kotlin.concurrent.thread
import timber.log.Timber

class AppboyAnalytics @Inject constructor(
    private val application: RocketApplication,
    private val authenticationAgent: AuthenticationAgent,
    private val appboy: Appboy,
    private val sharedPreferences: SharedPreferences
) : HasCloudMessaging, BaseLocalAnalytics {

    companion object {
        private const val APPBOY_ALIAS_LABEL = "User Alias"
        private const val KEY_APPBOY_PUSH_TOKEN_HAS_BEEN_SENT = "KEY_APPBOY_PUSH_TOKEN_HAS_BEEN_SENT"
    }

    /**
     * A missing application context yields an empty id, which disables cloud messaging through
     * isCloudMessagingEnabled.
     */
    private val appboySenderId = application.applicationContext?.getString(R.string.appboy_sender_id) ?: ""
    private val appboyApiKey = application.applicationContext?.getString(R.string.com_appboy_api_key) ?: ""

    override fun isAnalyticsEnabled() = !appboyApiKey.isBlank()
    override val isCloudMessagingEnabled get() = !appboySenderId.isBlank()

    private val tokenSent: Boolean
        get() = sharedPreferences.getBoolean(KEY_APPBOY_PUSH_TOKEN_HAS_BEEN_SENT, false)

    override fun init() {
        if (isAnalyticsEnabled()) {
            // Int.MAX_VALUE lies above every android.util.Log priority.
            AppboyLogger.setLogLevel(Int.MAX_VALUE)
            application.registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener())
            setUserAlias()
            registerToken()
        }
    }

    override fun registerToken() {
        if (isAnalyticsEnabled() && isCloudMessagingEnabled && !tokenSent) {
            // Fetching the token blocks, so it runs on a background thread
            thread {
                try {
                    val token = FirebaseInstanceId.getInstance().getToken(appboySenderId, FirebaseMessaging.INSTANCE_ID_SCOPE)
                    if (token != null) {
                        // The flag is written before the Appboy call and only for a non-null
                        // token. A null token or an IOException leaves it false, so a later call
                        // fetches again.
                        sharedPreferences.edit().putBoolean(KEY_APPBOY_PUSH_TOKEN_HAS_BEEN_SENT, true).apply()
                        appboy.registerAppboyPushMessages(token)
                    }
                } catch (e: IOException) {
                    Timber.d(e)
                }
            }
        }
    }

    private fun setUserAlias() {
        if (authenticationAgent.isUserAuthenticated()) {
            // Only authenticated users get an alias, made from their user id under a fixed label.
            appboy.currentUser.addAlias(authenticationAgent.userId, APPBOY_ALIAS_LABEL)
        }
    }
}
