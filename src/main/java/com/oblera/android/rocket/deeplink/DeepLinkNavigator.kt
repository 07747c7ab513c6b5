/*
 * Opens the screen a deep link points to, picking one of two routes by whether the app is in the
 * foreground. In the foreground each method starts the target screen directly; otherwise it starts
 * the splash screen with an integer code (plus the ad id for ad links), or, for shops and
 * profiles, stacks the splash screen under the target. Foreground state comes from
 * RocketApplication, and any other Application type counts as background.
 */
package com.oblera.android.rocket.deeplink

import android.app.Application
import android.content.Intent
import android.support.v4.app.TaskStackBuilder

import com.oblera.android.rocket.RocketApplication
import com.oblera.android.rocket.features.details.AdvertDetailActivity
import com.oblera.android.rocket.features.profile.ProfileActivity
import com.oblera.android.rocket.features.profile.settings.ProfileSettingsActivity
import com.oblera.android.rocket.features.profile.settings.ProfileSettingsEntryPoint
import com.oblera.android.rocket.features.shop.ShopActivity
import com.oblera.android.rocket.features.signup.SignupActivity
import com.oblera.android.rocket.features.signup.SignupEntryPoint
import com.oblera.android.rocket.features.splash.SplashActivity
import com.oblera.android.rocket.features.stepbysteppostlisting.StepsPostListingActivity
import com.oblera.android.rocket.shop.Shop

class DeepLinkNavigator(private val application: Application) {

    fun launchStepByStepPostListing() {
        val intent =
            if (application.isAppForeground()) Intent(application, StepsPostListingActivity::class.java)
            else SplashActivity.createIntent(application, 2)
        // Needed because the start comes from an Application context rather than an Activity, and
        // Android rejects such a start without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    /**
     * The foreground route opens sign-up tagged with the DeepLinkDiscovery entry point, and the
     * background route passes code 4 to the splash screen.
     */
    fun launchRegistration() {
        val intent =
            if (application.isAppForeground()) SignupActivity.createIntent(
                application,
                SignupEntryPoint.DeepLinkDiscovery
            )
            else SplashActivity.createIntent(application, 4)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    fun launchPreferences() {
        val intent =
            if (application.isAppForeground()) ProfileSettingsActivity.newInstance(
                application,
                ProfileSettingsEntryPoint.Preferences
            ) else SplashActivity.createIntent(
                application,
                3
            )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    /**
     * Unlike launchPreferences, the foreground route opens sign-up rather than settings, with
     * DeepLinkPreferences as the entry point.
     */
    fun launchPreferencesFromSignUp() {
        val intent =
            if (application.isAppForeground()) SignupActivity.createIntent(
                application,
                SignupEntryPoint.DeepLinkPreferences
            )
            else SplashActivity.createIntent(
                application,
                5
            )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    fun launchEditUser() {
        val intent =
            if (application.isAppForeground()) ProfileSettingsActivity.newInstance(
                application,
                ProfileSettingsEntryPoint.EditUser
            )
            else SplashActivity.createIntent(
                application,
                6
            )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    fun launchEditUserFromSignUp() {
        val intent =
            if (application.isAppForeground()) SignupActivity.createIntent(
                application,
                SignupEntryPoint.DeepLinkEditUser
            )
            else SplashActivity.createIntent(
                application,
                7
            )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    /**
     * The ad id is carried on both routes: to the ad detail screen directly, or as the third
     * argument of the splash intent. The id is passed on without any check, so an empty one is
     * forwarded too.
     */
    fun launchEditAd(id: String) {
        val intent =
            if (application.isAppForeground()) AdvertDetailActivity.start(application, id)
            else SplashActivity.createIntent(
                application,
                8,
                id
            )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    /**
     * This is the sign-up variant of launchEditAd, and the id travels with the DeepLinkEditAd
     * entry point.
     */
    fun launchEditAdFromSignUp(id: String) {
        val intent =
            if (application.isAppForeground()) SignupActivity.createIntent(
                application,
                SignupEntryPoint.DeepLinkEditAd,
                id
            )
            else SplashActivity.createIntent(
                application,
                9, id
            )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    /**
     * In the background this does not hand a code to the splash screen. Instead it starts the
     * splash intent (code 0) and the shop intent together as one back stack.
     */
    fun launchShop(shop: Shop) {
        if (application.isAppForeground()) {
            val newIntent = ShopActivity.newInstance(application, shop)
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(newIntent)
        } else {
            val splashIntent =
                SplashActivity.createIntent(application, 0)

            // Start ShopActivity with the splash screen beneath it in the back stack.
            val newIntent = ShopActivity.newInstance(application, shop)
            // TaskStackBuilder applies the new-task flags to the first intent itself, so no flag
            // is added on this route.
            TaskStackBuilder.create(application)
                .addNextIntent(splashIntent)
                .addNextIntent(newIntent).startActivities()
        }
    }

    fun launchProfile(userId: String, displayName: String) {
        // The intent is built once before the branch, so both routes start the same profile
        // intent. Only the foreground route adds the new-task flag to it.
        val newIntent = ProfileActivity.newInstance(application, userId, displayName)
        if (application.isAppForeground()) {
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(newIntent)
        } else {
            val splashIntent =
                SplashActivity.createIntent(application, 0)
            // The user id and display name reach only the profile screen, not the splash screen.
            TaskStackBuilder.create(application)
                .addNextIntent(splashIntent)
                .addNextIntent(newIntent).startActivities()
        }
    }

    /**
     * An Application that is not a RocketApplication yields false, which sends every launch down
     * the background route.
     */
    private fun Application.isAppForeground(): Boolean {
        return (this as? RocketApplication)?.isAppForeground() ?: false
    }
}
