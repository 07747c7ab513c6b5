/*
 * Interface for objects that expose a cloud-messaging flag and a token-registration call.
 */
package com.oblera.android.rocket.notifications

interface HasCloudMessaging {

    val isCloudMessagingEnabled: Boolean

    fun registerToken()
}
