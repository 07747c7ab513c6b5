/*
 * Firebase messaging service that gets its collaborators by injection in onCreate. It wraps each
 * non-null incoming message in a RemoteMessageModel and passes it to the received-notification use
 * case. Each non-null refreshed token goes to the notifications manager, then to both analytics
 * trackers.
 */
package com.oblera.android.rocket.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.oblera.android.rocket.RocketApplication
import com.oblera.android.rocket.utils.analytics.AppboyAnalytics
import com.oblera.android.rocket.utils.analytics.AppsflyerAnalytics

import javax.inject.Inject

class NotificationService : FirebaseMessagingService() {

    @Inject lateinit var notificationsManager: NotificationsManager
    @Inject lateinit var notificationReceivedUseCase: NotificationReceivedUseCase
    @Inject lateinit var appboyAnalytics: AppboyAnalytics
    @Inject lateinit var appsflyerAnalytics: AppsflyerAnalytics

    /**
     * Injection has to happen here because Android calls onCreate before any message or token
     * callback, and the lateinit fields would throw if they were read uninjected.
     */
    override fun onCreate() {
        super.onCreate()
        (application as RocketApplication).component.inject(this)
    }


    /**
     * Method called when a message is received
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
        if (remoteMessage != null) {
            notificationReceivedUseCase.onNotificationReceived(RemoteMessageModel(remoteMessage))
        }
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)

        // A null token is ignored, so none of the three registrations run.
        token?.let {
            notificationsManager.registerFCMToken(token)
            appboyAnalytics.registerToken()
            appsflyerAnalytics.registerToken()
        }
    }
}
