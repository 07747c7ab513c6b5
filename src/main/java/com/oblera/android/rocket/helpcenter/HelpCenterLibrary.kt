/*
 * Entry point of the help center. Constructing it builds the Dagger component, stores it in the
 * shared companion field and injects the navigator and builder. Callers then register a screen
 * handler and ask for the main screen, which resets the navigation depth.
 */
package com.oblera.android.rocket.helpcenter

import android.support.v4.app.Fragment

import com.apollographql.apollo.ApolloClient
import com.oblera.android.rocket.helpcenter.analytics.HelpCenterAnalyticsEventListener

import javax.inject.Inject

class HelpCenterLibrary(apolloClient: ApolloClient, url: String, versionName: String, helpCenterAnalyticsEventListener: HelpCenterAnalyticsEventListener) {

    @Inject
    lateinit var navigator: HelpCenterNavigator

    @Inject
    lateinit var builder: HelpCenterBuilder

    init {
        component =  DaggerHelpCenterComponent.builder()
                .helpCenterModule(HelpCenterModule(apolloClient, url, versionName, helpCenterAnalyticsEventListener))
                .build()
        component.inject(this)
    }

    fun getHelpCenterMainScreen(): Fragment {
        navigator.resetState()
        return builder.createNativeMainScreen()
    }

    fun canGoBack(): Boolean {
        return navigator.level > HelpCenterBuilder.LEVEL_DEFAULT
    }

    /**
     * Set the handler before any navigation, because the navigator's field is lateinit. The
     * navigator then listens for back steps so it can lower its level.
     */
    fun setScreenHandler(value: ScreenNavigator.Handler) {
        navigator.screenNavigator = value
        navigator.screenNavigator.setListener(navigator)
    }

    companion object {

        /**
         * Every class the component injects reads it from here, and each new library instance
         * replaces it.
         */
        lateinit var component: HelpCenterComponent
    }
}
