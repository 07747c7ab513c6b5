/*
 * Ties a HoustonSDK to the Application's activity lifecycle, forwarding each activity resume and
 * pause to it and ignoring the other events. register stores the SDK before subscribing, and
 * unregister unsubscribes before clearing it.
 */
package com.oblera.android.houstonsdk

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ApplicationLifecycleHandler(private val application: Application): Application.ActivityLifecycleCallbacks {
    /**
     * Null before register and after unregister; the safe calls below then make the callbacks
     * no-ops.
     */
    private var houstonSDK: HoustonSDK? = null

    open fun register(sdk: HoustonSDK) {
        houstonSDK = sdk
        application.registerActivityLifecycleCallbacks(this)
    }

    open fun unregister() {
        application.unregisterActivityLifecycleCallbacks(this)
        houstonSDK = null
    }

    /**
     * On a switch between activities, the old one's pause arrives before the new one's resume.
     */
    override fun onActivityResumed(activity: Activity) {
        houstonSDK?.resume()
    }

    override fun onActivityPaused(activity: Activity) {
        houstonSDK?.pause()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Not used
    }

    override fun onActivityStarted(activity: Activity) {
        // Not used
    }

    override fun onActivityStopped(activity: Activity) {
        // Not used
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
        // Not used
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Not used
    }
}
